package com.quatatec.utils.sql;

import lombok.Data;

/**
 * 相对当前时间的条件：type 为 before/after，unit 为 day/hour/minute
 */
@Data
public class GroupConditionDateVo {

    private String type;

    /**
     * The amount in unit; its sign and range are not checked here.
     */
    private Integer value;

    private String unit;

}
