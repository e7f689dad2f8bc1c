/*
 * One freehand markup stroke: a Path that the markup view draws and rescales.
 */
package models

import android.graphics.Path

class MarkupStroke : Path()
