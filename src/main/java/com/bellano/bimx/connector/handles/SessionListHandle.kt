/*
 * Packs a Long store ID into a handle so it can be put into a Parcel and rebuilt from it.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

class SessionListHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionListHandle> = object : Parcelable.Creator<SessionListHandle> {
            // Reads the one Long that writeToParcel wrote; both sides must keep the same order and
            // type, or the ID comes back wrong.
            override fun createFromParcel(`in`: Parcel): SessionListHandle {
                return SessionListHandle(`in`.readLong())
            }

            override fun newArray(size: Int): Array<SessionListHandle?> {
                return arrayOfNulls(size)
            }
        }
    }


}
