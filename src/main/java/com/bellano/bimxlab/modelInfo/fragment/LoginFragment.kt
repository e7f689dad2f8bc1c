/*
 * The login screen of a model's teamwork project or account (plain form: the screen's title; the login data is in its arguments).
 */
package com.bellano.bimxlab.modelInfo.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import com.bellano.bimxlab.modelInfo.model.fragmentData.LoginFragmentData

class LoginFragment : Fragment(R.layout.side_panel_screen) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.screenTitle).setText(R.string.login_title)
    }

    companion object {
        fun newInstance(data: LoginFragmentData) = LoginFragment().apply { arguments = bundleOf("data" to data) }
    }
}
