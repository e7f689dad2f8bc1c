/*
 * The teamwork mailbox of a model (plain form: its title and the titles of its conversations,
 * read through the mailbox connector). It shows connection errors, so it refreshes itself once a
 * login above it has succeeded.
 */
package com.bellano.bimxlab.mailbox.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimx.connector.MailboxConnector
import com.bellano.bimx.connector.handles.MailboxHandle
import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.R
import com.bellano.bimxlab.mailbox.model.MailboxFragmentData

class MailboxFragment : Fragment(R.layout.side_panel_screen), ErrorMessageHost {
    private var handle: MailboxHandle? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.screenTitle).setText(R.string.mailbox_title)
        val data = BundleCompat.getParcelable(requireArguments(), "data", MailboxFragmentData::class.java)!!
        handle = MailboxConnector.INSTANCE.createHandle(
            (requireActivity() as MainActivity).getSessionListHandle(), data.address, { view.post { refresh() } }, getString(R.string.me)
        )
        refresh()
    }

    /** Reads the conversations again. */
    override fun refresh() {
        val handle = handle ?: return
        view?.findViewById<TextView>(R.id.screenContent)?.text = MailboxConnector.INSTANCE.getThreads(handle).joinToString("\n") { it.title }
    }

    override fun onLoginSucceeded() = refresh()

    companion object {
        fun newInstance(data: MailboxFragmentData) = MailboxFragment().apply { arguments = bundleOf("data" to data) }
    }
}
