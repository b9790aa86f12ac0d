/*
 * Static helpers that read the current time from Hutool's SystemClock instead of
 * System.currentTimeMillis and return it as epoch milliseconds or as a Date.
 */
package com.github.braretra.toolkit.core.system;

import cn.hutool.core.date.SystemClock;

import java.util.Date;

/**
 * 目前主要用于提升System.currentTimeMillis的执行效率
 */
public final class SystemClockTools {

    private SystemClockTools() {
    }

    /**
     * 返回以毫秒为单位的当前时间（从1970-01-01 00:00:00开始计算）。
     *
     * @return 以毫秒为单位的当前时间
     */
    public static long currentTimeMillis() {
        return SystemClock.now();
    }


    public static Date now() {
        return new Date(currentTimeMillis());
    }
}
