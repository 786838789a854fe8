/*
 * Two static screens for SQL-like keywords in text, each compiling a case-insensitive whole-word
 * regex per call and returning true only when no match is found, so true means the input passed.
 */
package com.quatatec.utils.commonutils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SqlCheckUtil {
    public static boolean sqlInjection(String sql) {
        //检测关键字
        if (sql == null) {
            // A null input is reported as not passing rather than being skipped.
            return false;
        }
        // 定义包含的敏感关键字
        String keywordPatternString = "\\b(insert|update|delete|drop|alter|truncate)\\b";

        // 创建模式对象
        Pattern pattern = Pattern.compile(keywordPatternString, Pattern.CASE_INSENSITIVE);

        // 创建匹配器对象
        Matcher matcher = pattern.matcher(sql);

        // 未匹配到关键字时返回true
        return !matcher.find();
    }

    /**
     * Stricter screen for form values: any standalone "or", "and", "from" or "join" matches, so
     * "rock and roll" returns false while "brand" returns true.
     */
    public static boolean formFieldDataSqlInjection(String input) {
        if (input == null) {
            return false;
        }
        // SQL注入关键字的正则表达式
        String sqlInjectionPatternString = "\\b(select|insert|update|delete|drop|grant|revoke|unions|union|sleep|benchmark|load_file|outfile)\\b|"
                +   // SQL语句关键字
                "(\\b(or|and)\\b.*\\b)|" +  // SQL逻辑运算符关键字
                "(\\b(like|regexp)\\b)|"+   // 模糊匹配关键字
                "(\\b(from|join)\\b.*\\b)"; // 子查询关键字

        // 创建模式对象
        Pattern pattern = Pattern.compile(sqlInjectionPatternString, Pattern.CASE_INSENSITIVE);

        // 创建匹配器对象
        Matcher matcher = pattern.matcher(input);

        // 未匹配到关键字时返回true
        return !matcher.find();
    }
}
