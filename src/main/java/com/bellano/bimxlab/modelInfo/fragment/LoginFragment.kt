/*
 * The login screen of a model's teamwork project (plain form: user name, password and a login
 * button). The login joins the project through the login connector and reports its end.
 */
package com.bellano.bimxlab.modelInfo.fragment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bellano.bimx.connector.LoginConnector
import com.bellano.bimx.connector.enums.TWCommunicationResult
import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.R
import com.bellano.bimxlab.modelInfo.model.fragmentData.LoginFragmentData
import events.LoginFragmentLoginEndedEvent
import org.greenrobot.eventbus.EventBus

class LoginFragment : Fragment(R.layout.login_fragment) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.loginButton).setOnClickListener {
            val data = BundleCompat.getParcelable(requireArguments(), "data", LoginFragmentData::class.java)!!
            // Without a model there is no project to join.
            val result = data.hyperModelDataAddress?.let { address ->
                val handle = LoginConnector.INSTANCE.createHandleForModel(address, (requireActivity() as MainActivity).getSessionListHandle()) {}
                LoginConnector.INSTANCE.join(
                    handle,
                    view.findViewById<EditText>(R.id.loginUserName).text.toString(),
                    view.findViewById<EditText>(R.id.loginPassword).text.toString()
                )
            }
            EventBus.getDefault().post(LoginFragmentLoginEndedEvent(result == TWCommunicationResult.Succeeded))
        }
    }

    companion object {
        fun newInstance(data: LoginFragmentData) = LoginFragment().apply { arguments = bundleOf("data" to data) }
    }
}
