/*
 * Issues 64-bit ids from one process-wide hutool Snowflake and offers each id as a Long, as
 * another Number type, or as a fixed-width padded string. The worker and datacenter ids are drawn
 * through RandomTools when the class loads. Non-Long types go through the id's decimal text and a
 * per-type parse function held in CAST_MAP.
 */
package com.github.braretra.toolkit.core.base;

import cn.hutool.core.lang.Snowflake;

import com.github.braretra.toolkit.common.base.RandomTools;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Function;

public final class IdGenerator {

    private static final Snowflake SNOWFLAKE = new Snowflake(RandomTools.nextInt(0, 32),
            RandomTools.nextInt(0, 32), true);

    /**
     * Maps a requested Number type to a parser of the id's decimal text. It is filled on the first
     * non-Long request with parsers for Integer, Double, Float, Byte and Short.
     */
    private static Map<Class<? extends Number>, Function<String, ?>> CAST_MAP = Maps
            .newConcurrentMap();

    private IdGenerator() {
    }

    public static Long next() {
        return SNOWFLAKE.nextId();
    }

    public static <T extends Number> T next(Class<T> type) {
        Long next = next();
        // Long needs no conversion and never touches the map.
        if (type == Long.class) {
            return (T) next;
        }
        // Filled lazily under the class lock. A thread that does not find its type yet waits for
        // the lock, so it never reads a partly filled map; the isEmpty check stops it refilling.
        if (!CAST_MAP.containsKey(type)) {
            synchronized (IdGenerator.class) {
                if (CAST_MAP.isEmpty()) {
                    CAST_MAP.put(Integer.class, Integer::valueOf);
                    CAST_MAP.put(Double.class, Double::valueOf);
                    CAST_MAP.put(Float.class, Float::valueOf);
                    CAST_MAP.put(Byte.class, Byte::valueOf);
                    CAST_MAP.put(Short.class, Short::valueOf);
                }
            }
        }
        Preconditions.checkArgument(next != null, "id不能为空");
        // The id becomes decimal text, which the entry for the requested type then parses.
        String str = next + "";
        return (T) CAST_MAP.getOrDefault(type, Function.identity()).apply(str);
    }

    public static String nextWithPadding(char paddingChar, int length) {
        Long thisId = next();
        // padStart adds characters on the left only when the id is shorter. With '0' and length 6,
        // id 123 becomes "000123", while a longer id comes back unchanged.
        String idStr = Strings.padStart(thisId + "", length, paddingChar);
        // Any length below the id's digit count, including 0, ends here with
        // UnsupportedOperationException.
        if (idStr.length() > length) {
            throw new UnsupportedOperationException(
                    String.format("id: %s 无法填充，长度大于给定值：%s", thisId, length));
        }
        return idStr;

    }
}
