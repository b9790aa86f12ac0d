/*
 * Converts legacy Date values to LocalDateTime and renders LocalDateTime as text in fixed
 * patterns. Each pattern is built once as a shared DateTimeFormatter constant; these are immutable
 * and can be shared between threads. Each dateTime2* method rejects null with NullPointerException
 * and then formats with its matching constant.
 */
package com.github.braretra.toolkit.core.base;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public final class DateTimeTools {

    public static final DateTimeFormatter YYYYMM = DateTimeFormatter.ofPattern("yyyyMM");

    public static final DateTimeFormatter MM_DD = DateTimeFormatter.ofPattern("MM-dd");

    public static final DateTimeFormatter YYYYMMDD = DateTimeFormatter.ofPattern("yyyyMMdd");

    /**
     * "yy" prints only the last two digits of the year, so years a century apart render
     * identically.
     */
    public static final DateTimeFormatter YY_MM = DateTimeFormatter.ofPattern("yy-MM");

    public static final DateTimeFormatter YYYY_MM_DD = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    public static final DateTimeFormatter YYYYMMDDHHMMSS = DateTimeFormatter
            .ofPattern("yyyyMMddHHmmss");

    /**
     * HH is the 24-hour clock, so afternoon hours print as 13 to 23 and no AM/PM marker is added.
     */
    public static final DateTimeFormatter YYYY_MM_DD_HH_MM_SS = DateTimeFormatter
            .ofPattern("yyyy-MM-dd HH:mm:ss");

    public static final DateTimeFormatter YYYY_MM_DD_HH_MM = DateTimeFormatter
            .ofPattern("yyyy-MM-dd HH:mm");

    /**
     * SSS appends milliseconds, giving 17 digits with no separators; the 14-digit pattern above
     * stops at seconds.
     */
    public static final DateTimeFormatter YYYYMMDDHHMMSSSSS = DateTimeFormatter
            .ofPattern("yyyyMMddHHmmssSSS");

    private DateTimeTools() {
    }

    /**
     * Uses the JVM default time zone, so one instant yields different wall-clock values on
     * machines in different zones. Epoch millisecond 0 reads as 08:00 under UTC+8 and as 00:00
     * under UTC.
     */
    public static LocalDateTime date2LocalDateTime(Date date) {
        ConditionTools.checkNotNull(date);
        Instant instant = date.toInstant();
        return LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
    }

    public static String dateTime2YYYYMM(LocalDateTime dateTime) {
        ConditionTools.checkNotNull(dateTime);
        return dateTime.format(YYYYMM);
    }

    public static String dateTime2MM_DD(LocalDateTime dateTime) {
        ConditionTools.checkNotNull(dateTime);
        return dateTime.format(MM_DD);
    }

    public static String dateTime2YYYYMMDD(LocalDateTime dateTime) {
        ConditionTools.checkNotNull(dateTime);
        return dateTime.format(YYYYMMDD);
    }

    public static String dateTime2YY_MM(LocalDateTime dateTime) {
        ConditionTools.checkNotNull(dateTime);
        return dateTime.format(YY_MM);
    }

    public static String dateTime2YYYY_MM_DD(LocalDateTime dateTime) {
        ConditionTools.checkNotNull(dateTime);
        return dateTime.format(YYYY_MM_DD);
    }

    public static String dateTime2YYYYMMDDHHMMSS(LocalDateTime dateTime) {
        ConditionTools.checkNotNull(dateTime);
        return dateTime.format(YYYYMMDDHHMMSS);
    }

    public static String dateTime2YYYY_MM_DD_HH_MM_SS(LocalDateTime dateTime) {
        ConditionTools.checkNotNull(dateTime);
        return dateTime.format(YYYY_MM_DD_HH_MM_SS);
    }

    public static String dateTime2YYYY_MM_DD_HH_MM(LocalDateTime dateTime) {
        ConditionTools.checkNotNull(dateTime);
        return dateTime.format(YYYY_MM_DD_HH_MM);
    }

    public static String dateTime2YYYYMMDDHHMMSSSSS(LocalDateTime dateTime) {
        ConditionTools.checkNotNull(dateTime);
        return dateTime.format(YYYYMMDDHHMMSSSSS);
    }

}
