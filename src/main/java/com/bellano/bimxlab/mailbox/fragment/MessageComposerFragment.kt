/*
 * The message composer (plain form: subject and text of the message). Its draft is stored through
 * the message composer connector, in the thread or the earlier draft that its data names.
 */
package com.bellano.bimxlab.mailbox.fragment

import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimx.connector.MessageComposerConnector
import com.bellano.bimx.connector.data.DraftData
import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.R
import com.bellano.bimxlab.mailbox.model.MessageComposerFragmentData

class MessageComposerFragment : Fragment(R.layout.message_composer) {

    private val handle by lazy {
        val data = BundleCompat.getParcelable(requireArguments(), "data", MessageComposerFragmentData::class.java)!!
        val sessions = (requireActivity() as MainActivity).getSessionListHandle()
        if (data.isDraft) {
            MessageComposerConnector.INSTANCE.createHandleWithPreviousDraft(sessions, data.address, data.threadId)
        } else {
            MessageComposerConnector.INSTANCE.createHandleWithReplyInThread(sessions, data.address, data.threadId)
        }
    }

    /** Stores the subject and text as the message's draft. */
    fun saveDraft() {
        val view = view ?: return
        val subject = view.findViewById<EditText>(R.id.messageSubject).text.toString()
        val body = view.findViewById<EditText>(R.id.messageBody).text.toString()
        MessageComposerConnector.INSTANCE.saveDraft(DraftData(ArrayList(), subject, body), handle ?: return)
    }

    companion object {
        fun newInstance(data: MessageComposerFragmentData, newMessage: Boolean) =
            MessageComposerFragment().apply { arguments = bundleOf("data" to data, "newMessage" to newMessage) }
    }
}
