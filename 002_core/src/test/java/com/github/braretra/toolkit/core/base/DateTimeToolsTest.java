/*
 * Fixes one date-time and checks the exact text of every formatter. It also converts a Date back
 * to LocalDateTime through the system default zone.
 */
package com.github.braretra.toolkit.core.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;

import org.junit.jupiter.api.Test;

class DateTimeToolsTest {

    @Test
    void formatsTheNinePatterns() {
        // The 678 ms fraction appears only in the last pattern. Being whole milliseconds, it
        // survives the round trip through Date, which holds nothing finer.
        LocalDateTime time = LocalDateTime.of(2024, 1, 2, 3, 4, 5, 678_000_000);
        assertEquals("202401", DateTimeTools.dateTime2YYYYMM(time));
        assertEquals("01-02", DateTimeTools.dateTime2MM_DD(time));
        assertEquals("20240102", DateTimeTools.dateTime2YYYYMMDD(time));
        assertEquals("24-01", DateTimeTools.dateTime2YY_MM(time));
        assertEquals("2024-01-02", DateTimeTools.dateTime2YYYY_MM_DD(time));
        assertEquals("20240102030405", DateTimeTools.dateTime2YYYYMMDDHHMMSS(time));
        assertEquals("2024-01-02 03:04:05", DateTimeTools.dateTime2YYYY_MM_DD_HH_MM_SS(time));
        assertEquals("2024-01-02 03:04", DateTimeTools.dateTime2YYYY_MM_DD_HH_MM(time));
        // 14 digits of date and time followed by the three millisecond digits 678, 17 characters
        // in all.
        assertEquals("20240102030405678", DateTimeTools.dateTime2YYYYMMDDHHMMSSSSS(time));

        // The Date is built through the system default zone. The converter must use that same zone
        // for the values to compare equal.
        Date date = Date.from(time.atZone(ZoneId.systemDefault()).toInstant());
        assertEquals(time, DateTimeTools.date2LocalDateTime(date));
        // Null input is not tolerated: both the formatter and the converter throw
        // NullPointerException.
        assertThrows(NullPointerException.class, () -> DateTimeTools.dateTime2YYYYMMDD(null));
        assertThrows(NullPointerException.class, () -> DateTimeTools.date2LocalDateTime(null));
    }
}
