/*
 * Base of a pop-up dialog that stacks child screens under a title: a small dialog floats, another
 * fills the screen. showChildFragment shows a screen, putting it onto the child back stack when
 * one is shown already. It is registered on the EventBus while started.
 */
package com.bellano.bimxlab.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.showView
import org.greenrobot.eventbus.EventBus

open class BaseDialogFragment(private val isSmallDialog: Boolean) : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, if (isSmallDialog) R.style.PopUpDialogStyle else R.style.Theme_BIMx)
    }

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

    fun setTitle(title: String?) {
        view?.findViewById<TextView>(R.id.dialogTitle)?.apply { text = title }.showView()
    }

    fun showChildFragment(fragment: Fragment, tag: String, animated: Boolean = true) {
        val stacked = childFragmentManager.findFragmentById(R.id.childContainer) != null
        childFragmentManager.beginTransaction()
            .setTransition(if (animated) FragmentTransaction.TRANSIT_FRAGMENT_OPEN else FragmentTransaction.TRANSIT_NONE)
            .replace(R.id.childContainer, fragment, tag)
            .apply { if (stacked) addToBackStack(tag) }
            .commit()
    }
}
