/*
 * Defines an id source with one abstract method, next(), which yields a Long, and derives typed
 * and zero-padded forms from it. Typed conversion turns the id into its decimal text and parses
 * that text with a function picked by target class from a map shared by all implementations. The
 * map is filled on first use. Padding uses Guava's padStart and rejects ids wider than the
 * requested length.
 */
package com.github.braretra.toolkit.common.base;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.function.Function;

public interface IdGenerateService {

    /**
     * Interface fields are implicitly static, so this concurrent map from number class to String
     * parser is shared by every implementation.
     */
    Map<Class<? extends Number>, Function<String, ?>> CAST_MAP = Maps.newConcurrentMap();

    Long next();

    default <T extends Number> T next(Class<T> type) {
        Long next = next();
        // Long is returned as is, before the null check below, so a null id passes through
        // unchanged for this type.
        if (type == Long.class) {
            return (T) next;
        }
        // The outer check avoids locking once the type is in the map, so a partly filled map is
        // never read, and the inner check stops a second thread from refilling it.
        if (!CAST_MAP.containsKey(type)) {
            synchronized (IdGenerateService.class) {
                if (CAST_MAP.isEmpty()) {
                    CAST_MAP.put(Integer.class, Integer::valueOf);
                    CAST_MAP.put(Double.class, Double::valueOf);
                    CAST_MAP.put(Float.class, Float::valueOf);
                    CAST_MAP.put(Byte.class, Byte::valueOf);
                    CAST_MAP.put(Short.class, Short::valueOf);
                }
            }
        }
        // A null id fails here with IllegalArgumentException, before any parsing.
        Preconditions.checkArgument(next != null, "id不能为空");
        String nextStr = next + "";
        // For example, id 42 with Integer.class parses "42" to 42. An id of 300 with Byte.class
        // makes Byte.valueOf throw NumberFormatException, because the text is out of range.
        return (T) CAST_MAP.getOrDefault(type, Function.identity()).apply(nextStr);
    }

    default String nextWithPadding(char paddingChar, int length) {

        Long thisId = next();
        // padStart leaves a string that is already long enough unchanged. So id 42 with '0' and
        // length 5 gives "00042", while id 123456 stays six characters and triggers the exception
        // below.
        String idStr = Strings.padStart(thisId + "", length, paddingChar);
        if (idStr.length() > length) {
            throw new UnsupportedOperationException(String.format("id: %s 无法填充，长度大于给定值：%s", thisId, length));
        }
        return idStr;
    }
}
