/*
 * The sign-in and teamwork dialogs: the login dialog runs its callback once the user has signed
 * in; each teamwork result dialog tells one outcome of a teamwork login; the auth dialog asks for
 * the sign-in of an engine request; the viewer dialog tells that a VR viewer was set up from its
 * QR code.
 */
package com.bellano.bimxlab.utils.manager

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import com.bellano.bimx.connector.data.LoginData
import com.bellano.bimxlab.R
import com.bellano.bimxlab.alertDialog.model.AlertDialogData
import com.bellano.bimxlab.gsidlogin.fragment.GsidLoginFragment
import dialog.AlertDialogFragment

object AuthManager {

    fun showLoginDialog(resources: Resources, fragmentManager: FragmentManager, onLoggedIn: () -> Unit) {
        AlertDialogFragment.show(
            fragmentManager,
            AlertDialogData(
                resources.getString(R.string.Login_PleaseSignIn_Title),
                resources.getString(R.string.Login_Teamwork_Message),
                resources.getString(R.string.signIn),
                resources.getString(R.string.cancel)
            ) { GsidLoginFragment.show(fragmentManager, onLoggedIn) }
        )
    }

    /** A one-button alert (an empty negative text shows no button) under the teamwork title. */
    private fun showResult(resources: Resources, fragmentManager: FragmentManager, message: String) {
        AlertDialogFragment.show(
            fragmentManager,
            AlertDialogData(resources.getString(R.string.teamwork_title), message, resources.getString(R.string.ok), "") {}
        )
    }

    fun showGenericResult(resources: Resources, fragmentManager: FragmentManager) =
        showResult(resources, fragmentManager, resources.getString(R.string.Teamwork_RequestEnded))

    fun showNetworkError(resources: Resources, fragmentManager: FragmentManager) =
        showResult(resources, fragmentManager, resources.getString(R.string.Teamwork_CannotConnectToServer))

    fun showAuthError(resources: Resources, fragmentManager: FragmentManager) =
        showResult(resources, fragmentManager, resources.getString(R.string.Teamwork_WrongUsernameOrPassword))

    fun showProjectNotFound(projectName: String, resources: Resources, fragmentManager: FragmentManager) =
        showResult(resources, fragmentManager, resources.getString(R.string.Teamwork_ProjectNotFound, projectName))

    fun showMailboxServerNotFound(resources: Resources, fragmentManager: FragmentManager) =
        showResult(resources, fragmentManager, resources.getString(R.string.Teamwork_CannotAccessMailbox))

    fun showLicenseError(resources: Resources, fragmentManager: FragmentManager) =
        showResult(resources, fragmentManager, resources.getString(R.string.Teamwork_NoFreeLicense))

    /** Shown after the QR code of a Cardboard viewer was scanned: the viewer is set up. */
    fun showViewerSetUpDialog(resources: Resources, fragmentManager: FragmentManager) {
        AlertDialogFragment.show(
            fragmentManager,
            AlertDialogData(
                resources.getString(R.string.vr_viewerSetUp_title),
                resources.getString(R.string.vr_viewerSetUp_message),
                resources.getString(R.string.ok),
                ""
            ) {}
        )
    }

    /**
     * Asks the user to sign in for an engine request: the collaboration ID and access token that
     * the user gives go to onSuccess; a cancel runs onCancel.
     */
    fun showAuthDialog(
        resources: Resources,
        fragmentManager: FragmentManager,
        data: LoginData,
        onSuccess: (collaborationId: String?, accessToken: String?) -> Unit,
        onCancel: () -> Unit
    ) {
        AuthDialogFragment().apply {
            message = resources.getString(R.string.auth_message, data.serverName, data.userName)
            successAction = onSuccess
            cancelAction = onCancel
        }.show(fragmentManager, AuthDialogFragment::class.java.simpleName)
    }
}
