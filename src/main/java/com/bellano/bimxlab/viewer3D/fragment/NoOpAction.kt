/*
 * Holds a shared callback that does nothing when invoked.
 */
package com.bellano.bimxlab.viewer3D.fragment

internal val NoOpAction: () -> Unit = {}
