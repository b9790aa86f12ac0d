/*
 * Offers a static random-int helper that delegates to Commons Lang RandomUtils, which rejects a
 * negative start or an end below the start.
 */
package com.github.braretra.toolkit.common.base;

import org.apache.commons.lang3.RandomUtils;

public class RandomTools {

    /**
     * A random int in [startInclusive, endExclusive).
     */
    public static int nextInt(int startInclusive, int endExclusive) {
        return RandomUtils.nextInt(startInclusive, endExclusive);
    }
}
