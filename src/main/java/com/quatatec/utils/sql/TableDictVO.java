/*
 * Groups nested value objects; MatchVo holds one comparison code with Lombok accessors.
 */
package com.quatatec.utils.sql;

import lombok.Data;

public class TableDictVO {

    /**
     * 比较方式，operator 为 OperatorEnum 的代码
     */
    @Data
    public static class MatchVo {

        private String operator;

    }
}
