/*
 * View binding of res/layout/dialog_pop_up.xml, written by hand: the pop-up's title bar, its list
 * and its web page.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.view.TitleBarView

/**
 * Looks up the pop-up's title bar, list and web view once, when the binding is built. The private
 * constructor leaves inflate as the only way to get a binding, and a layout lacking any of these
 * ids fails at construction.
 */
class DialogPopUpBinding private constructor(val root: View) {
    val titleBar: TitleBarView = root.findViewById(R.id.titleBar)
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)
    val webView: WebView = root.findViewById(R.id.webView)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogPopUpBinding {
            val view = inflater.inflate(R.layout.dialog_pop_up, parent, false)
            // Inflating without attaching lets the parent supply the layout parameters; the view
            // is added only when asked, and with a null parent it stays unattached.
            if (attachToParent) parent?.addView(view)
            return DialogPopUpBinding(view)
        }
    }
}
