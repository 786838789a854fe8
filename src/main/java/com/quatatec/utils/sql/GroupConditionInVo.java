/*
 * Holds two BigDecimal values, val1 and val2, with Lombok-generated accessors.
 */
package com.quatatec.utils.sql;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class GroupConditionInVo {

    private BigDecimal val1;

    private BigDecimal val2;

}
