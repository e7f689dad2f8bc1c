/*
 * The password prompt for a password-protected model opened from a URL: OK hands the typed
 * password to onSubmit; Cancel, Back or a tap outside runs onCancel.
 */
package x2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bellano.bimx.connector.data.ModelID
import com.bellano.bimxlab.R

object OpenUrlPasswordDialogs {
    /** Shows the prompt for the model, tagged with its id; does nothing without a fragment manager. */
    fun show(
        fragmentManager: FragmentManager?,
        onCancel: () -> Unit,
        onSubmit: (password: String) -> Unit,
        modelName: String,
        modelId: ModelID
    ) {
        if (fragmentManager == null) return
        val dialog = OpenUrlPasswordDialog()
        dialog.cancelAction = onCancel
        dialog.submitAction = onSubmit
        dialog.arguments = Bundle().apply { putString(MODEL_NAME, modelName) }
        dialog.show(fragmentManager, modelId.id)
    }

    internal const val MODEL_NAME = "modelName"
}

class OpenUrlPasswordDialog : DialogFragment() {
    internal var cancelAction: () -> Unit = {}
    internal var submitAction: (String) -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.open_url_password_dialog, null)
        val password = view.findViewById<EditText>(R.id.openUrlPassword)
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.open_url_password_title, requireArguments().getString(OpenUrlPasswordDialogs.MODEL_NAME)))
            .setView(view)
            .setPositiveButton(android.R.string.ok) { _, _ -> submitAction(password.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction()
    }
}
