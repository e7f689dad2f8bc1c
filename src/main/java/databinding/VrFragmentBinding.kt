/*
 * View binding of res/layout/vr_fragment.xml, written by hand: the viewer's surface, the exit and
 * viewer-setup buttons, and the start panel with its hide button.
 */
package databinding

import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import com.bellano.bimxlab.R

class VrFragmentBinding private constructor(val root: View) {
    val surfaceView: SurfaceView = root.findViewById(R.id.surfaceView)
    val exitButton: View = root.findViewById(R.id.exitButton)
    val toggleButton: View = root.findViewById(R.id.toggleButton)
    val startPanel: View = root.findViewById(R.id.startPanel)
    val hideInfoButton: View = root.findViewById(R.id.hideInfoButton)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): VrFragmentBinding {
            val view = inflater.inflate(R.layout.vr_fragment, parent, false)
            if (attachToParent) parent?.addView(view)
            return VrFragmentBinding(view)
        }
    }
}
