/*
 * The navigation arguments of the more-options destination, in the form of Safe Args: the menu's
 * data under "argument".
 */
package com.bellano.bimxlab.moreOptions.fragment

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.bellano.bimxlab.moreOptions.model.MoreOptionsFragmentData

class MoreOptionsFragmentArgs(val argument: MoreOptionsFragmentData) : NavArgs {
    fun toBundle(): Bundle = bundleOf("argument" to argument)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MoreOptionsFragmentArgs = MoreOptionsFragmentArgs(
            requireNotNull(BundleCompat.getParcelable(bundle, "argument", MoreOptionsFragmentData::class.java)) { "Required argument \"argument\" is missing" })
    }
}
