/*
 * Stand-in for the account sign-in service, which is not rebuilt here: a dialog that takes a user
 * name. Signing in hands the name on as the licence user, as the service's answer would, and the
 * licence is then refreshed; it grants no licence (the licence stand-in still refuses).
 */
package com.bellano.bimxlab.gsidlogin.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bellano.bimx.connector.data.LicenseUserInfo
import com.bellano.bimxlab.BIMxApplication
import com.bellano.bimxlab.R
import com.bellano.bimxlab.refreshLicenseCoroutine

class GsidLoginFragment : DialogFragment() {
    /** Held in memory only: a re-created dialog closes. */
    private var onSignedIn: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val onSignedIn = onSignedIn ?: return super.onCreateDialog(savedInstanceState).also { dismissAllowingStateLoss() }
        val userName = EditText(requireContext()).apply {
            id = R.id.gsidUserName
            setHint(R.string.userName)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.signIn)
            .setView(userName)
            .setPositiveButton(R.string.signIn) { _, _ ->
                refreshLicenseCoroutine(requireActivity().application as BIMxApplication, LicenseUserInfo(userName.text.toString()))
                onSignedIn()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        fun show(fragmentManager: FragmentManager, onSignedIn: () -> Unit) {
            GsidLoginFragment().apply { this.onSignedIn = onSignedIn }.show(fragmentManager, GsidLoginFragment::class.java.simpleName)
        }
    }
}
