/*
 * Hand-written view binding of layout title_bar.
 */
package s1

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bellano.bimxlab.R

/**
 * Gives typed access to the views of the title_bar layout, each looked up once by id when the
 * binding is built. inflate always inflates without attaching and then adds the view itself only
 * when attachToParent is true and a parent is given, so a null parent with true yields a detached
 * view rather than an error.
 */
class TitleBarBinding private constructor(val root: View) {
    val separator: View = root.findViewById(R.id.separator)
    val rightSideOptionContainer: ConstraintLayout = root.findViewById(R.id.rightSideOptionContainer)
    val leftSideOptionContainer: LinearLayout = root.findViewById(R.id.leftSideOptionContainer)
    val actionButton: TextView = root.findViewById(R.id.actionButton)
    val titleText: TextView = root.findViewById(R.id.titleText)
    val titleLayout: View = root.findViewById(R.id.titleLayout)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TitleBarBinding {
            val view = inflater.inflate(R.layout.title_bar, parent, false)
            if (attachToParent) parent?.addView(view)
            return TitleBarBinding(view)
        }
    }
}
