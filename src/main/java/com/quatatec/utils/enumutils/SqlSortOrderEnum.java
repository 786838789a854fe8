/*
 * Two sort directions, ascending and descending, carrying no data.
 */
package com.quatatec.utils.enumutils;

public enum SqlSortOrderEnum {
    ASC,
    DESC
}
