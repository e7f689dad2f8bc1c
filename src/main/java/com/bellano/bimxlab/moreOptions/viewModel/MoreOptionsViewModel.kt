/*
 * Turns the navigation arguments into the more-options menu's state. A new argument asks for the
 * menu screen to be shown (needsFragment) until setNavigated(false) records that it was shown.
 */
package com.bellano.bimxlab.moreOptions.viewModel

import androidx.lifecycle.ViewModel
import com.bellano.bimx.connector.dataaddresses.DataAddress
import com.bellano.bimxlab.moreOptions.model.MoreOptionsFragmentData

class MoreOptionsViewModel : ViewModel() {
    private lateinit var state: MoreOptionsFragmentData
    private var navigated = false

    fun setArguments(argument: MoreOptionsFragmentData) {
        state = argument
        navigated = true
    }

    fun needsFragment(): Boolean = navigated

    fun setNavigated(navigated: Boolean) {
        this.navigated = navigated
    }

    fun getState(): MoreOptionsFragmentData = state

    /** The settings screen works on the model of the menu. */
    fun getSettingsArgs(): DataAddress = state.dataAddress
}
