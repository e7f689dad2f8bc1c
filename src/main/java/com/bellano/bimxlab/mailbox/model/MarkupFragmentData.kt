/*
 * What the markup view loads: the image to mark up, the saved markup and whether it may be edited.
 */
package com.bellano.bimxlab.mailbox.model

import android.graphics.Bitmap

class MarkupFragmentData(val markupModel: MarkupModel, val bitmap: Bitmap, val isEditable: Boolean)
