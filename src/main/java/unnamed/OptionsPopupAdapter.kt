/*
 * Rows of names for a drop-down list, the row at selectedPosition checked (-1 checks none).
 * calculateHeight gives the summed height of all rows.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.FrameLayout

class OptionsPopupAdapter(context: Context, names: ArrayList<String>, private val selectedPosition: Int) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, names) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).also { (it as CheckedTextView).isChecked = position == selectedPosition }

    fun calculateHeight(): Int {
        val parent = FrameLayout(context)
        return (0 until count).sumOf {
            getView(it, null, parent).apply { measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED) }.measuredHeight
        }
    }
}
