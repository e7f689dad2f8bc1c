/*
 * One markup stroke with its pen and the image-rectangle size (width, height) it is scaled to.
 */
package com.bellano.bimxlab.mailbox.model

import markup.MarkupPenColor
import models.MarkupStroke

data class MarkupPath(val color: MarkupPenColor, val path: MarkupStroke, val resolution: Pair<Int, Int>)
