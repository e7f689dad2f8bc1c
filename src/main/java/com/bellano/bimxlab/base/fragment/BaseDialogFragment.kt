/*
 * Base of a pop-up dialog that stacks child screens under a title: a small dialog floats, another
 * fills the screen. showChildFragment shows a screen, putting it onto the child back stack when
 * one is shown already. Its view and its EventBus registration are BaseFragment's.
 */
package com.bellano.bimxlab.base.fragment

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.showView

open class BaseDialogFragment(private val isSmallDialog: Boolean) : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, if (isSmallDialog) R.style.PopUpDialogStyle else R.style.Theme_BIMx)
    }

    fun setTitle(title: String?) {
        view?.findViewById<TextView>(R.id.dialogTitle)?.apply { text = title }.showView()
    }

    fun showChildFragment(fragment: Fragment, tag: String, animated: Boolean = true) {
        val stacked = childFragmentManager.findFragmentById(R.id.childContainer) != null
        transaction(animated)
            .replace(R.id.childContainer, fragment, tag)
            .apply { if (stacked) addToBackStack(tag) }
            .commit()
    }
}
