/*
 * The common base of the side panels and full-screen screens: the instance receives EventBus
 * events while it is started, and it reaches the host's context, licence handle and teamwork
 * session list.
 */
package com.bellano.bimxlab.base.fragment

import android.content.Context
import androidx.fragment.app.Fragment
import com.bellano.bimx.connector.handles.LicenseHandle
import com.bellano.bimx.connector.handles.SessionListHandle
import com.bellano.bimxlab.MainActivity
import org.greenrobot.eventbus.EventBus

abstract class BaseFragment2 : Fragment() {

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    fun hostContext(): Context = requireContext()

    /** The host activity's licence handle, which the licence checks of the screens take. */
    fun hostActivity(): LicenseHandle = (requireActivity() as MainActivity).licenseProvider

    /** The session list that holds the teamwork sessions (logins) of the models. */
    val sessionList: SessionListHandle
        get() = (requireActivity() as MainActivity).getSessionListHandle()
}
