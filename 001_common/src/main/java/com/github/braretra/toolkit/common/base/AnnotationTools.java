/*
 * Declares a class whose only member, main, has an empty body.
 */
package com.github.braretra.toolkit.common.base;

public class AnnotationTools {

    public static void main(String[] args) {

    }
}
