/*
 * The right panel's state: the selected model, and its teamwork login in the session list (read
 * through the login connector): whether the user has joined the model's project, the login saved
 * for it and its restoring; and the data of the mailbox, contacts and login screens.
 */
package com.bellano.bimxlab.rightContainer.viewModel

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.bellano.bimx.connector.LoginConnector
import com.bellano.bimx.connector.data.LoginData
import com.bellano.bimx.connector.data.MessageComposerUser
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import com.bellano.bimx.connector.enums.TWCommunicationResult
import com.bellano.bimx.connector.handles.LoginHandle
import com.bellano.bimx.connector.handles.SessionListHandle
import com.bellano.bimxlab.mailbox.model.ContactFragmentData
import com.bellano.bimxlab.mailbox.model.MailboxFragmentData
import com.bellano.bimxlab.modelInfo.model.fragmentData.LoginFragmentData
import events.OpenMailBoxAfterOAuthLoginEvent
import events.TeamworkLoginResultEvent
import org.greenrobot.eventbus.EventBus

class RightContainerViewModel : ViewModel() {
    private var selectedAddress: HyperModelDataAddress? = null
    /** The login of the selected model's project; made when first needed. */
    private var loginHandle: LoginHandle? = null

    fun setSelectedAddress(address: HyperModelDataAddress) {
        selectedAddress = address
        loginHandle = null
    }

    private fun login(sessions: SessionListHandle): LoginHandle =
        loginHandle ?: LoginConnector.INSTANCE.createHandleForModel(selectedAddress!!, sessions) {}.also { loginHandle = it }

    fun getContactData(contacts: ArrayList<MessageComposerUser>) = ContactFragmentData(selectedAddress!!, contacts)

    fun isLoggedIn(sessions: SessionListHandle): Boolean = LoginConnector.INSTANCE.isJoined(login(sessions))

    /** The login saved for the selected model's project; null before the login was looked at. */
    fun getSavedSession(): LoginData? = loginHandle?.let { LoginConnector.INSTANCE.getData(it) }

    /** A saved user can join the project again without the password (an OAuth login). */
    fun canRestoreSession(sessions: SessionListHandle, savedSession: LoginData?): Boolean =
        savedSession != null && savedSession.userName.isNotEmpty()

    /** Joins the project again with the saved login: the mailbox opens, or the result is shown. */
    fun restoreSession(fragmentManager: FragmentManager, sessions: SessionListHandle) {
        val result = LoginConnector.INSTANCE.joinOAuth(login(sessions))
        if (result == TWCommunicationResult.Succeeded) {
            EventBus.getDefault().post(OpenMailBoxAfterOAuthLoginEvent())
        } else {
            EventBus.getDefault().post(TeamworkLoginResultEvent(result, selectedAddress!!.hyperModelId.id))
        }
    }

    fun getLoginData(continueMessaging: Boolean, isReAuthRequired: Boolean) =
        LoginFragmentData(selectedAddress, continueMessaging, isReAuthRequired)

    fun getMailboxData() = MailboxFragmentData(selectedAddress!!)
}
