/*
 * Checks the default conversion and padding methods of the id service interface. Each test
 * supplies a lambda as its only abstract method, which fixes the id that those methods start from.
 */
package com.github.braretra.toolkit.common.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class IdGenerateServiceTest {

    @Test
    void convertsAndPadsTheCallersId() {
        IdGenerateService service = () -> 42L;
        assertEquals(Integer.valueOf(42), service.next(Integer.class));
        assertEquals(Double.valueOf(42), service.next(Double.class));
        assertEquals(Long.valueOf(42), service.next(Long.class));
        // 42 left-padded with '0' to width 6 gives "000042". A width of 1 is narrower than the two
        // digits of 42, so it is rejected instead of cut.
        assertEquals("000042", service.nextWithPadding('0', 6));
        assertThrows(UnsupportedOperationException.class, () -> service.nextWithPadding('0', 1));
    }

    @Test
    void rejectsOutOfRangeAndNullIds() {
        IdGenerateService tooBig = () -> 300L;
        // 300 does not fit a byte (-128 to 127), so the conversion throws NumberFormatException. A
        // null id is refused with IllegalArgumentException.
        assertThrows(NumberFormatException.class, () -> tooBig.next(Byte.class));
        IdGenerateService none = () -> null;
        assertThrows(IllegalArgumentException.class, () -> none.next(Integer.class));
    }
}
