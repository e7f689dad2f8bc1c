/*
 * View binding of res/layout/fragment_feature_container.xml, written by hand: the frame that
 * slides open and shut (it holds the child-screen container).
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bellano.bimxlab.R

class FragmentFeatureContainerBinding private constructor(val root: View) {
    val animatableFrameLayout: FrameLayout = root.findViewById(R.id.animatableFrameLayout)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentFeatureContainerBinding {
            val view = inflater.inflate(R.layout.fragment_feature_container, parent, false)
            if (attachToParent) parent?.addView(view)
            return FragmentFeatureContainerBinding(view)
        }
    }
}
