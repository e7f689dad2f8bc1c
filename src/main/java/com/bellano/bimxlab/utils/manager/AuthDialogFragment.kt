/*
 * The sign-in dialog of AuthManager.showAuthDialog: the message, fields for the collaboration ID
 * and the access token, and sign-in and cancel buttons. Sign-in hands the two fields to
 * successAction; cancel, back or a tap outside runs cancelAction. The sign-in service that would
 * hand over the ID and the token is not rebuilt here: the user gives them.
 */
package com.bellano.bimxlab.utils.manager

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bellano.bimxlab.R

class AuthDialogFragment : DialogFragment() {
    var message: String? = null
    var successAction: (String?, String?) -> Unit = { _, _ -> }
    var cancelAction: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.auth_dialog, null)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.auth_title)
            .setMessage(message)
            .setView(view)
            .setPositiveButton(R.string.auth_signIn) { _, _ ->
                successAction(view.findViewById<EditText>(R.id.collaborationId).text.toString(),
                    view.findViewById<EditText>(R.id.accessToken).text.toString())
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        cancelAction()
    }
}
