/*
 * Picks the recipients of a message (plain form: the screen's title; the model and the chosen recipients are in its arguments).
 */
package com.bellano.bimxlab.mailbox.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import com.bellano.bimxlab.mailbox.model.ContactFragmentData

class ContactFragment : Fragment(R.layout.side_panel_screen) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.screenTitle).setText(R.string.contacts_title)
    }

    companion object {
        fun newInstance(data: ContactFragmentData) = ContactFragment().apply { arguments = bundleOf("data" to data) }
    }
}
