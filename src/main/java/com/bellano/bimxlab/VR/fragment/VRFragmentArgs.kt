/*
 * The navigation arguments of VRFragment, in the form of Safe Args: the id of the model to view
 * under "modelId".
 */
package com.bellano.bimxlab.VR.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

class VRFragmentArgs(val modelId: String) : NavArgs {
    fun toBundle(): Bundle = bundleOf("modelId" to modelId)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VRFragmentArgs = VRFragmentArgs(
            requireNotNull(bundle.getString("modelId")) { "Required argument \"modelId\" is missing" })
    }
}
