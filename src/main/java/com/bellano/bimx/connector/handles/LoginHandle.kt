/*
 * Makes LoginHandle parcelable by writing storeID as a single long, which Creator turns back into
 * a LoginHandle.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable
import annotations.ZonePopUpFragment

@ZonePopUpFragment
class LoginHandle(
    override val storeID: Long
) : CppObjectHandle(storeID) {
    /**
     * Only storeID is written, so any new field must be written here and read in createFromParcel
     * in the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    class Creator : Parcelable.Creator<LoginHandle> {
        override fun createFromParcel(parcel: Parcel): LoginHandle {
            return LoginHandle(parcel.readLong())
        }

        override fun newArray(size: Int): Array<out LoginHandle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginHandle> = Creator()
    }
}
