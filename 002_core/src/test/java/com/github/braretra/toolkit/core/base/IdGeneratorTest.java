/*
 * Checks the static id generator. Ids strictly increase across 1001 calls, convert to other number
 * types where they fit, and pad to a fixed width.
 */
package com.github.braretra.toolkit.core.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IdGeneratorTest {

    @Test
    void idsAreUniqueIncreasingConvertedAndPadded() {
        long last = IdGenerator.next();
        for (int i = 0; i < 1000; i++) {
            long id = IdGenerator.next();
            assertTrue(id > last);
            last = id;
        }
        Double asDouble = IdGenerator.next(Double.class);
        assertTrue(asDouble >= (double) last);
        // Width 25 still leaves at least three leading zeros, so these ids have at most 22 digits.
        // Width 5 is narrower than the id and is rejected.
        String padded = IdGenerator.nextWithPadding('0', 25);
        assertEquals(25, padded.length());
        assertTrue(padded.startsWith("000"));
        assertThrows(UnsupportedOperationException.class, () -> IdGenerator.nextWithPadding('0', 5));
        // The ids exceed the int range, so converting one to Integer throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> IdGenerator.next(Integer.class));
    }
}
