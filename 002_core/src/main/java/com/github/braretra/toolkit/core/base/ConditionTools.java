/*
 * Static facade over Guava Preconditions and commons-lang StringUtils. Each check either returns
 * normally or throws, and the index checks and checkNotNull hand back their input so they can be
 * used inline. The exception type depends on the family: checkNotNull throws NullPointerException,
 * the checkArgument variants throw IllegalArgumentException, checkState throws
 * IllegalStateException and the index checks throw IndexOutOfBoundsException. Template overloads
 * fill %s placeholders from the arguments only when the check fails.
 */
package com.github.braretra.toolkit.core.base;

import com.google.common.base.Preconditions;

import org.apache.commons.lang3.StringUtils;

public final class ConditionTools {

    private ConditionTools() {
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> T checkNotNull(
                                     T reference,
                                     String errorMessageTemplate,
                                     Object... errorMessageArgs) {
        return Preconditions.checkNotNull(reference, errorMessageTemplate, errorMessageArgs);
    }

    /**
     * Unlike checkNotNull, a null here is reported as IllegalArgumentException, for callers that
     * treat a missing value as a bad argument rather than a broken reference.
     */
    public static void checkArgumentNotNull(Object obj) {
        Preconditions.checkArgument(obj != null);
    }

    public static void checkArgumentNotNull(Object obj, Object errorMessage) {
        Preconditions.checkArgument(obj != null, errorMessage);
    }

    public static void checkArgumentNotNull(
                                            Object obj,
                                            String errorMessageTemplate,
                                            Object... errorMessageArgs) {
        Preconditions.checkArgument(obj != null, errorMessageTemplate, errorMessageArgs);
    }

    /**
     * Null, empty and whitespace-only strings all fail. "a" and " a " pass, since surrounding
     * blanks are not trimmed away first.
     */
    public static void checkArgumentNotBlank(String param) {
        boolean notBlank = StringUtils.isNotBlank(param);
        Preconditions.checkArgument(notBlank);
    }

    public static void checkArgumentNotBlank(String param, Object errorMessage) {
        boolean notBlank = StringUtils.isNotBlank(param);
        Preconditions.checkArgument(notBlank, errorMessage);
    }

    public static void checkArgumentNotBlank(
                                             String param,
                                             String errorMessageTemplate,
                                             Object... errorMessageArgs) {
        boolean notBlank = StringUtils.isNotBlank(param);
        Preconditions.checkArgument(notBlank, errorMessageTemplate, errorMessageArgs);
    }

    /**
     * The valid range is 0 <= index < size, so checkElementIndex(3, 3) throws
     * IndexOutOfBoundsException. A negative size throws IllegalArgumentException.
     */
    public static int checkElementIndex(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }

    public static int checkElementIndex(int index, int size, String desc) {
        return Preconditions.checkElementIndex(index, size, desc);
    }

    /**
     * The valid range is 0 <= index <= size, so checkPositionIndex(3, 3) passes and returns 3,
     * which suits end-exclusive bounds.
     */
    public static int checkPositionIndex(int index, int size) {
        return Preconditions.checkPositionIndex(index, size);
    }

    public static int checkPositionIndex(int index, int size, String desc) {
        return Preconditions.checkPositionIndex(index, size, desc);
    }

    /**
     * Requires 0 <= start <= end <= size. Start 2 with end 1 fails even though both lie within
     * size.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        Preconditions.checkPositionIndexes(start, end, size);
    }

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }

    public static void checkArgument(
                                     boolean expression,
                                     String errorMessageTemplate,
                                     Object... errorMessageArgs) {
        Preconditions.checkArgument(expression, errorMessageTemplate, errorMessageArgs);
    }

    /**
     * Meant for the object's own condition rather than an argument, so failure surfaces as
     * IllegalStateException.
     */
    public static void checkState(boolean expression) {
        Preconditions.checkState(expression);
    }

    public static void checkState(boolean expression, Object errorMessage) {
        Preconditions.checkState(expression, errorMessage);
    }

    public static void checkState(boolean expression, String errorMessageTemplate,
                                  Object... errorMessageArgs) {
        Preconditions.checkState(expression, errorMessageTemplate, errorMessageArgs);
    }
}
