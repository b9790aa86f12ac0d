/*
 * Final class with only a private constructor, so it can be neither instantiated nor subclassed.
 */
package com.github.braretra.toolkit.core.base;

public final class BeanTools {

    private BeanTools() {
    }
}
