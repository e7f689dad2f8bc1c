/*
 * Mutable bundle of an int image array, its width and height, a draw rectangle and a landscape
 * flag.
 */
package com.bellano.bimx.connector.data

import android.graphics.RectF

class PrintableContent(var image: IntArray, var width: Int, var height: Int, var drawRect: RectF, var isLandscape: Boolean
) {
}
