/*
 * The state of a markup drawing: its strokes, the rectangle of the image they lie on, and the pen.
 */
package com.bellano.bimxlab.mailbox.model

import android.graphics.Rect
import markup.MarkupPenColor

class MarkupModel(val paths: ArrayList<MarkupPath>, val imageRect: Rect, val penColor: MarkupPenColor)
