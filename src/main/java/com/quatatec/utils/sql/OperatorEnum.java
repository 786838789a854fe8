/*
 * Comparison operators, each pairing a short code with a Chinese display name that getCode and
 * getName return.
 */
package com.quatatec.utils.sql;

public enum OperatorEnum {
    EQUAL ( "EQ", "等于" ),
    NOTEQUAL ( "NEQ", "不等于" ),
    MORETHAN ( "MT", "大于" ),
    LESSTHAN ( "LT", "小于" ),
    MOREOREQUAL ( "MOE", "大于等于" ),
    LESSOREQUAL ( "LOE", "小于等于" ),
    LIKE ( "LK", "匹配" ),
    RANGE ( "IN", "范围" ),
    BETWEEN ( "BT", "固定时间范围" ),
    NOTBETWEEN ( "NBT", "不在固定时间范围" ),
    BEFOREORAFTERNOW ( "BAN", "在当前时间" );

    /**
     * Constants are built only through this constructor, so each constant's code and name stay
     * fixed.
     */
    OperatorEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }
    private final String code;
    private final String name;

    public String getCode() {
        return code;
    }
    public String getName() {
        return name;
    }
}
