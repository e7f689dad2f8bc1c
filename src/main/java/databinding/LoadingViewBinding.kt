/*
 * View binding of res/layout/loading_view.xml, written by hand: the frame that covers the screen,
 * its background image, the credit image and the reason's text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bellano.bimxlab.R

class LoadingViewBinding private constructor(val root: View) {
    val loading3dFrameLayout: FrameLayout = root.findViewById(R.id.loading3dFrameLayout)
    val loadingBackground: ImageView = root.findViewById(R.id.loadingBackground)
    val loadingImageView: ImageView = root.findViewById(R.id.loadingImageView)
    val loadingText: TextView = root.findViewById(R.id.loadingText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LoadingViewBinding {
            val view = inflater.inflate(R.layout.loading_view, parent, false)
            if (attachToParent) parent?.addView(view)
            return LoadingViewBinding(view)
        }
    }
}
