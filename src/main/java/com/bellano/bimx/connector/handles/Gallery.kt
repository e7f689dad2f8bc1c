/*
 * Passes a Gallery handle through a Parcel as just its storeID Long. The receiving side rebuilds
 * an equal handle from that one value.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable
import annotations.ZonePopUpFragment

@ZonePopUpFragment
class Gallery(
    override val storeID: Long,
): CppObjectHandle(storeID) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    class Creator : Parcelable.Creator<Gallery> {
        override fun createFromParcel(parcel: Parcel): Gallery {
            // Reads back the one long that writeToParcel wrote, so the two methods must change
            // together.
            return Gallery(parcel.readLong())
        }

        override fun newArray(size: Int): Array<out Gallery?> {
            return arrayOfNulls(size)
        }

    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gallery> = Creator()
    }
}
