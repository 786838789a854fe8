/*
 * Parameter bundle built through the Lombok builder or constructors: start and end strings for
 * birthday month-day and card-opening time, plus member level codes.
 */
package com.quatatec.utils.sql;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class SqlGetBirthdaySqlParam {

    private String birthdayMDStart;
    private String birthdayMDEnd;

    private String openCardTimeStart;
    private String openCardTimeEnd;

    /**
     * 会员等级
     */
    private List<String> mbrLevelDefCodeList;
}
