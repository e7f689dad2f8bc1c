/*
 * The app's sign-in and error dialogs, each running its callback on the user's answer.
 */
package com.bellano.bimxlab.utils.manager

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import com.bellano.bimx.connector.data.LoginData
import com.bellano.bimxlab.R

object AuthManager {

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
