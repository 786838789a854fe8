/*
 * Static LocalDateTime helpers that format with one shared pattern and shift or truncate times.
 * None of them keeps state beyond the immutable formatter, which is safe to share across threads.
 */
package com.quatatec.utils.commonutils;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * 日期时间工具类
 */
public class DateUtils {

    private static final DateTimeFormatter DATE_TIME_FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * 格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatLocalDateTime(LocalDateTime dateTime) {
        // A null dateTime throws NullPointerException.
        return dateTime.format(DATE_TIME_FORMATTER);
    }

    /**
     * 今年第一天的零点
     */
    public static LocalDateTime getStartOfYear() {
        // Uses the system default time zone; on any day of a year it returns the first of January
        // of that year at 00:00.
        return LocalDate.now().withDayOfYear(1).atStartOfDay();
    }

    /**
     * 当天零点
     */
    public static LocalDateTime getStartOfDay(LocalDateTime dateTime) {
        return dateTime.toLocalDate().atStartOfDay();
    }

    /**
     * days 天之前，负数为之后
     */
    public static LocalDateTime getPastDays(LocalDateTime dateTime, long days) {
        // minusDays keeps the time of day; days = -2 moves the value two days forward.
        return dateTime.minusDays(days);
    }

    /**
     * hours 小时之前，负数为之后
     */
    public static LocalDateTime getPastHours(LocalDateTime dateTime, long hours) {
        return dateTime.minusHours(hours);
    }

    /**
     * minutes 分钟之前，负数为之后
     */
    public static LocalDateTime getPastMinutes(LocalDateTime dateTime, long minutes) {
        return dateTime.minusMinutes(minutes);
    }
}
