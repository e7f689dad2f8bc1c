/*
 * View binding of res/layout/right_container.xml, written by hand: the frame that slides open and
 * shut (it holds the child-screen container).
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bellano.bimxlab.R

class RightContainerBinding private constructor(val root: View) {
    val animatableFrameLayout: FrameLayout = root.findViewById(R.id.animatableFrameLayout)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): RightContainerBinding {
            val view = inflater.inflate(R.layout.right_container, parent, false)
            if (attachToParent) parent?.addView(view)
            return RightContainerBinding(view)
        }
    }
}
