/*
 * A two-button alert: title, message (links in it open), a positive button that runs the data's
 * action and a negative button that only closes it.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bellano.bimxlab.alertDialog.model.AlertDialogData

class AlertDialogFragment : DialogFragment() {
    /** Held in memory only: the action cannot be parcelled, so a re-created dialog closes. */
    private var data: AlertDialogData? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val data = data ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        return AlertDialog.Builder(requireContext())
            .setTitle(data.title)
            .setMessage(data.message)
            .setPositiveButton(data.positiveText) { _, _ -> data.onPositive() }
            .setNegativeButton(data.negativeText, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        dialog?.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object {
        val TAG: String = AlertDialogFragment::class.java.simpleName

        fun show(fragmentManager: FragmentManager, data: AlertDialogData) {
            AlertDialogFragment().apply { this.data = data }.show(fragmentManager, TAG)
        }
    }
}
