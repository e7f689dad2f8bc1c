/*
 * A conversation of the mailbox (plain form: the screen's title; the thread ID is in its arguments).
 */
package com.bellano.bimxlab.mailbox.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import java.util.UUID

class MessageThreadFragment : Fragment(R.layout.side_panel_screen) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.screenTitle).setText(R.string.messageThread_title)
    }

    companion object {
        fun newInstance(data: UUID) = MessageThreadFragment().apply { arguments = bundleOf("data" to data) }
    }
}
