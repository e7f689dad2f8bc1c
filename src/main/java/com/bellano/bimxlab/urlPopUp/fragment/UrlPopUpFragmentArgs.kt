/*
 * The navigation arguments of UrlPopUpFragment, in the form of Safe Args: the menu item under
 * "data".
 */
package com.bellano.bimxlab.urlPopUp.fragment

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.bellano.bimxlab.urlPopUp.model.UrlPopUpFragmentData

class UrlPopUpFragmentArgs(val data: UrlPopUpFragmentData) : NavArgs {
    fun toBundle(): Bundle = bundleOf("data" to data)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UrlPopUpFragmentArgs = UrlPopUpFragmentArgs(
            requireNotNull(BundleCompat.getParcelable(bundle, "data", UrlPopUpFragmentData::class.java)) { "Required argument \"data\" is missing" })
    }
}
