/*
 * Pairs two RectF values behind final references, and only code in the same package can construct
 * it.
 */
package com.bellano.bimx.connector.data;

import android.graphics.RectF;

public class ImageViewRectAndLabelRect {
    public final RectF imageViewRect;
    public final RectF labelRect;

    ImageViewRectAndLabelRect(RectF imageViewRect, RectF labelRect) {
        this.imageViewRect = imageViewRect;
        this.labelRect = labelRect;
    }
}
