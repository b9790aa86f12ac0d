/*
 * Marks objects that expose a trace id through getTraceId.
 */
package com.github.braretra.toolkit.core.model;

public interface Traceable {

    String getTraceId();
}
