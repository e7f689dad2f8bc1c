/*
 * Carries a single HyperModelDataAddress through a Parcel so it can be rebuilt in another
 * component or after process recreation. writeToParcel stores the address as a nested Parcelable.
 * The companion CREATOR reads it back by delegating to a private creator, so the read must mirror
 * that single write.
 */
package com.bellano.bimxlab.hierarchicalLayer.model

import android.os.Parcel
import android.os.Parcelable
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress

class HierarchicalLayerListFragmentData(
    val hyperModelDataAddress: HyperModelDataAddress
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(hyperModelDataAddress, flags)
    }

    companion object CREATOR : Parcelable.Creator<HierarchicalLayerListFragmentData> {

        override fun createFromParcel(source: Parcel): HierarchicalLayerListFragmentData {
            // Each call builds a fresh private creator, which holds no state, and returns its
            // result.
            return HierarchicalLayerListFragmentDataCreator().createFromParcel(source)
        }

        override fun newArray(size: Int): Array<HierarchicalLayerListFragmentData?> {
            return HierarchicalLayerListFragmentDataCreator().newArray(size)
        }

        private class HierarchicalLayerListFragmentDataCreator : Parcelable.Creator<HierarchicalLayerListFragmentData> {

            override fun createFromParcel(source: Parcel): HierarchicalLayerListFragmentData {
                // This class's loader is passed so the nested address class can be resolved; the
                // non-null assertion means a parcel holding null throws here instead of yielding an
                // object without an address.
                return HierarchicalLayerListFragmentData(source.readParcelable<HyperModelDataAddress>(HierarchicalLayerListFragmentData::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<HierarchicalLayerListFragmentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
