/*
 * Holds a callback with no body, so calling it has no effect.
 */
package com.bellano.bimxlab.viewer3D.fragment

internal val NoOpRunnable: () -> Unit = {}
