/*
 * Holds an empty no-argument callback that can serve as a default action.
 */
package com.bellano.bimxlab.viewer3D.fragment

internal val NoOpUnitAction: () -> Unit = {}
