/*
 * Holds a callback that ignores every call and returns Unit.
 */
package com.bellano.bimxlab.viewer3D.fragment

internal val NoOpSink: () -> Unit = {}
