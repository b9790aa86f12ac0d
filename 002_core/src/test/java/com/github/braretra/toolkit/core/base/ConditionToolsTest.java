/*
 * Pins each precondition check to the exception type it throws on failure. It also checks what
 * each returns on success, which lets callers chain checkNotNull and the index checks inline.
 */
package com.github.braretra.toolkit.core.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class ConditionToolsTest {

    @Test
    void returnsOnSuccess() {
        assertEquals("a", ConditionTools.checkNotNull("a", "msg %s", 1));
        // An element index must be below the size, so 2 of 3 passes. A position index may equal
        // the size, so 3 of 3 passes as well.
        assertEquals(2, ConditionTools.checkElementIndex(2, 3));
        assertEquals(3, ConditionTools.checkPositionIndex(3, 3));
        ConditionTools.checkArgumentNotBlank("x");
        // The range check needs start <= end <= size; here 1 <= 2 <= 3.
        ConditionTools.checkPositionIndexes(1, 2, 3);
        ConditionTools.checkState(true);
    }

    @Test
    void throwsTheMatchingExceptionOnFailure() {
        NullPointerException npe = assertThrows(NullPointerException.class,
                () -> ConditionTools.checkNotNull(null, "missing %s", "name"));
        // The trailing argument fills the template's %s, giving the message "missing name".
        assertEquals("missing name", npe.getMessage());
        assertThrows(IllegalArgumentException.class, () -> ConditionTools.checkArgumentNotNull(null));
        assertThrows(IllegalArgumentException.class, () -> ConditionTools.checkArgumentNotBlank(" "));
        assertThrows(IllegalArgumentException.class, () -> ConditionTools.checkArgument(false, "bad"));
        // 3 of 3 fails as an element index, and 4 of 3 fails as a position. (2, 1, 3) fails
        // because start exceeds end, even though both lie within the size.
        assertThrows(IndexOutOfBoundsException.class, () -> ConditionTools.checkElementIndex(3, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> ConditionTools.checkPositionIndex(4, 3));
        assertThrows(IndexOutOfBoundsException.class, () -> ConditionTools.checkPositionIndexes(2, 1, 3));
        assertThrows(IllegalStateException.class, () -> ConditionTools.checkState(false));
    }
}
