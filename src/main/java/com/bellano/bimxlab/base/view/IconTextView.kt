/*
 * Text view whose constructor always swaps its typeface for one built from a TrueType font file in
 * the app's assets, whatever style the attributes set.
 */
package com.bellano.bimxlab.base.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class IconTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        setTypeFace(context)
    }

    private fun setTypeFace(context: Context) {
        // Typeface.createFromAsset loads the file again for every instance.
        typeface = Typeface.createFromAsset(
            context.assets,
            "BIMx_Icons.ttf"
        )
    }
}
