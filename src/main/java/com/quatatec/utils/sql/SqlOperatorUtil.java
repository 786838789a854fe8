/*
 * Maps OperatorEnum codes to SQL operator text through a map that is filled once at class load and
 * only read afterwards.
 */
package com.quatatec.utils.sql;

import java.util.HashMap;
import java.util.Map;

/**
 * OperatorEnum 代码与 SQL 运算符的对应
 */
public class SqlOperatorUtil {

    private static final Map<String, String> OPERATORS = new HashMap<>();

    static {
        OPERATORS.put(OperatorEnum.EQUAL.getCode(), "=");
        OPERATORS.put(OperatorEnum.NOTEQUAL.getCode(), "!=");
        OPERATORS.put(OperatorEnum.MORETHAN.getCode(), ">");
        OPERATORS.put(OperatorEnum.LESSTHAN.getCode(), "<");
        OPERATORS.put(OperatorEnum.MOREOREQUAL.getCode(), ">=");
        OPERATORS.put(OperatorEnum.LESSOREQUAL.getCode(), "<=");
        // Word operators carry their own spaces so they can be concatenated directly: name + "
        // like " + value gives name like value.
        OPERATORS.put(OperatorEnum.LIKE.getCode(), " like ");
        // RANGE maps to in, so its value has to be a parenthesised list in SQL.
        OPERATORS.put(OperatorEnum.RANGE.getCode(), " in ");
        OPERATORS.put(OperatorEnum.BETWEEN.getCode(), " between ");
        OPERATORS.put(OperatorEnum.NOTBETWEEN.getCode(), " not between ");
    }

    /**
     * 代码对应的 SQL 运算符，没有运算符的代码（如 BAN）返回 null
     */
    public static String getOperator(String code) {
        // Unknown codes and a null code also give null, since a HashMap lookup accepts a null key.
        return OPERATORS.get(code);
    }

    /**
     * 是否为 OperatorEnum 中的代码
     */
    public static boolean contains(String code) {
        // Scans every constant, so a code can be contained yet have no operator. A null code
        // returns false because equals(null) is false.
        for (OperatorEnum operatorEnum : OperatorEnum.values()) {
            if (operatorEnum.getCode().equals(code)) {
                return true;
            }
        }
        return false;
    }
}
