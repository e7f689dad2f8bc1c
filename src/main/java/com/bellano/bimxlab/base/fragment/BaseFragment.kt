/*
 * Base of a dismissable container of child screens (a dialog destination): its view is one child
 * container; showFragment puts the first screen in it, addFragment stacks a screen onto the child
 * back stack, and dismiss closes the container. It is registered on the EventBus while started.
 */
package com.bellano.bimxlab.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.bellano.bimxlab.R
import org.greenrobot.eventbus.EventBus

open class BaseFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_container, container, false)

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    fun showFragment(fragment: Fragment, tag: String, animated: Boolean) {
        transaction(animated).replace(R.id.childContainer, fragment, tag).commit()
    }

    fun addFragment(fragment: Fragment, tag: String) {
        transaction(true).replace(R.id.childContainer, fragment, tag).addToBackStack(tag).commit()
    }

    protected fun transaction(animated: Boolean): FragmentTransaction = childFragmentManager.beginTransaction()
        .setTransition(if (animated) FragmentTransaction.TRANSIT_FRAGMENT_OPEN else FragmentTransaction.TRANSIT_NONE)
}
