/*
 * Turns a LicenseHandle into one long in a Parcel and back. storeID is the only state carried, so
 * both ends hold handles with equal IDs.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable
import annotations.ZonePopUpFragment

@ZonePopUpFragment
class LicenseHandle(
    override val storeID: Long
) : CppObjectHandle(storeID) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    class Creator : Parcelable.Creator<LicenseHandle> {
        override fun createFromParcel(parcel: Parcel): LicenseHandle {
            return LicenseHandle(parcel.readLong())
        }

        /**
         * Allocates size null slots for the framework to fill.
         */
        override fun newArray(size: Int): Array<out LicenseHandle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LicenseHandle> = Creator()
    }
}
