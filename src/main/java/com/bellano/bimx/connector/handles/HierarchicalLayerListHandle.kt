/*
 * A parcelable handle whose only state is storeID, written as one long and read back by Creator.
 * Its release method is supplied by native code.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable
import annotations.ZonePopUpFragment

@ZonePopUpFragment
class HierarchicalLayerListHandle(
    override val storeID: Long
) : CppObjectHandle(storeID) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    /**
     * Declared external, so its body comes from a JNI library. That library must be loaded before
     * the first call, or the call throws UnsatisfiedLinkError.
     */
    external fun release()

    class Creator : Parcelable.Creator<HierarchicalLayerListHandle> {
        override fun createFromParcel(parcel: Parcel): HierarchicalLayerListHandle {
            return HierarchicalLayerListHandle(parcel.readLong())
        }

        override fun newArray(size: Int): Array<out HierarchicalLayerListHandle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HierarchicalLayerListHandle> = Creator()
    }
}
