/*
 * Holds an empty callback that callers can pass in place of real work.
 */
package com.bellano.bimxlab.viewer3D.fragment

internal val NoOpCallback: () -> Unit = {}
