/*
 * The navigation arguments of ZonePopUpContainerFragment, in the form of Safe Args: the zone data
 * under "data".
 */
package com.bellano.bimxlab.zonePopup.fragment

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs
import com.bellano.bimxlab.zonePopup.model.ZonePopUpFragmentData

class ZonePopUpContainerFragmentArgs(val data: ZonePopUpFragmentData) : NavArgs {
    fun toBundle(): Bundle = bundleOf("data" to data)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ZonePopUpContainerFragmentArgs = ZonePopUpContainerFragmentArgs(
            requireNotNull(BundleCompat.getParcelable(bundle, "data", ZonePopUpFragmentData::class.java)) { "Required argument \"data\" is missing" })
    }
}
