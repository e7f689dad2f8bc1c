/*
 * Wraps a Long store ID as a Parcelable handle; only the ID goes into the Parcel, so unparcelling
 * gives a new handle object with the same ID.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

class SessionListObserverHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SessionListObserverHandle> = object : Parcelable.Creator<SessionListObserverHandle> {
            override fun createFromParcel(`in`: Parcel): SessionListObserverHandle {
                return SessionListObserverHandle(`in`.readLong())
            }

            // Returns an array of size nulls for the framework to fill, so size 3 gives [null,
            // null, null].
            override fun newArray(size: Int): Array<SessionListObserverHandle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
