/*
 * Carries an IssueListHandle through a Parcel as only its storeID long, which Creator reads back.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable
import annotations.ZonePopUpFragment

@ZonePopUpFragment
class IssueListHandle(
    override val storeID: Long
) : CppObjectHandle(storeID) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    class Creator : Parcelable.Creator<IssueListHandle> {
        override fun createFromParcel(parcel: Parcel): IssueListHandle {
            // Rebuilds the handle from the same long that writeToParcel wrote first, so the field
            // order on both sides must match.
            return IssueListHandle(parcel.readLong())
        }

        override fun newArray(size: Int): Array<out IssueListHandle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssueListHandle> = Creator()
    }
}
