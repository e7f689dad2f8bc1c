/*
 * Resets a forgotten teamwork password (plain form: the screen's title; the server's address is in its arguments).
 */
package com.bellano.bimxlab.modelInfo.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import com.bellano.bimxlab.modelInfo.model.fragmentData.ForgottenPasswordFragmentData

class ForgottenPasswordFragment : Fragment(R.layout.side_panel_screen) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.screenTitle).setText(R.string.forgottenPassword_title)
    }

    companion object {
        fun newInstance(data: ForgottenPasswordFragmentData) = ForgottenPasswordFragment().apply { arguments = bundleOf("data" to data) }
    }
}
