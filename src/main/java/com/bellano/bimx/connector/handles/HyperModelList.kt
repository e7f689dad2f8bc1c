/*
 * Lets a HyperModelList cross a Parcel as its storeID alone. writeToParcel emits one long, and
 * Creator builds a new handle from it.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable
import annotations.ZonePopUpFragment

@ZonePopUpFragment
class HyperModelList(
    override val storeID: Long
) : CppObjectHandle(storeID) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    class Creator : Parcelable.Creator<HyperModelList> {
        override fun createFromParcel(parcel: Parcel): HyperModelList {
            return HyperModelList(parcel.readLong())
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires. Callers
         * fill the slots.
         */
        override fun newArray(size: Int): Array<out HyperModelList?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HyperModelList> = Creator()
    }

}
