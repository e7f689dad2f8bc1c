/*
 * The handle of one teamwork session; it crosses a Parcel as its Long store ID.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

class SessionHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionHandle> = object : Parcelable.Creator<SessionHandle> {
            override fun createFromParcel(`in`: Parcel): SessionHandle {
                return SessionHandle(`in`.readLong())
            }

            override fun newArray(size: Int): Array<SessionHandle?> {
                return arrayOfNulls(size)
            }
        }
    }


}
