/*
 * Groups a list of value conditions under one Integer isAnd flag, with Lombok accessors.
 */
package com.quatatec.utils.sql;

import java.util.List;

import lombok.Data;

@Data
public class GroupConditionSubVo {

    private Integer isAnd;
    private List<GroupConditionValueVo> subs;

}
