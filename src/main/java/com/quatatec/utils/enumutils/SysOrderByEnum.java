/*
 * Sort direction constants, ascending or descending, carrying no data.
 */
package com.quatatec.utils.enumutils;

/**
 * 排序规则枚举
 */
public enum  SysOrderByEnum {
    ASC,
    DESC
}
