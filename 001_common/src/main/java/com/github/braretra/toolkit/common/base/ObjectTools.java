/*
 * Declares the ObjectTools class, which so far holds no members.
 */
package com.github.braretra.toolkit.common.base;

public class ObjectTools {
}
