/*
 * View binding of res/layout/error_message.xml, written by hand: the bar's container and its
 * message text.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bellano.bimxlab.R

/**
 * Looks up the error bar's container and message text once, when the binding is built; the only
 * way to get one is through inflate.
 */
class ErrorMessageBinding private constructor(val root: View) {
    val messageContainer: View = root.findViewById(R.id.messageContainer)
    val messageText: TextView = root.findViewById(R.id.messageText)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ErrorMessageBinding {
            val view = inflater.inflate(R.layout.error_message, parent, false)
            // If attachToParent is true but the parent is null, the view is returned unattached.
            if (attachToParent) parent?.addView(view)
            return ErrorMessageBinding(view)
        }
    }
}
