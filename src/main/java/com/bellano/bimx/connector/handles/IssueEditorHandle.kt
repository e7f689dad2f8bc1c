/*
 * IssueEditorHandle crosses a Parcel as its storeID long, which Creator reads back into a new
 * handle with the same ID.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable
import annotations.ZonePopUpFragment

@ZonePopUpFragment
class IssueEditorHandle(
    override val storeID: Long
) : CppObjectHandle(storeID) {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    class Creator : Parcelable.Creator<IssueEditorHandle> {
        override fun createFromParcel(parcel: Parcel): IssueEditorHandle {
            return IssueEditorHandle(parcel.readLong())
        }

        override fun newArray(size: Int): Array<out IssueEditorHandle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where Android looks it up when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IssueEditorHandle> = Creator()
    }
}
