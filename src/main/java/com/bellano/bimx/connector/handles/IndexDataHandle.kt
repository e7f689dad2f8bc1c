/*
 * Serializes an IndexDataHandle into a Parcel as a single long storeID and recreates it through
 * CREATOR, with no other state kept.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable
import annotations.ZonePopUpFragment

@ZonePopUpFragment
class IndexDataHandle(
    override val storeID: Long,
): CppObjectHandle(storeID) {
    /**
     * The flags argument is unused; storeID is the only value written, whatever flags are passed.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    class Creator : Parcelable.Creator<IndexDataHandle> {
        override fun createFromParcel(parcel: Parcel): IndexDataHandle {
            return IndexDataHandle(parcel.readLong())
        }

        override fun newArray(size: Int): Array<out IndexDataHandle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndexDataHandle> = Creator()
    }
}
