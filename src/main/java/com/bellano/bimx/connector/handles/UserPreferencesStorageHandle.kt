/*
 * Wraps a Long store ID in a handle that Android can parcel; only the ID crosses the Parcel.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

class UserPreferencesStorageHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to find this factory
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UserPreferencesStorageHandle> = object : Parcelable.Creator<UserPreferencesStorageHandle> {
            override fun createFromParcel(`in`: Parcel): UserPreferencesStorageHandle {
                return UserPreferencesStorageHandle(`in`.readLong())
            }

            override fun newArray(size: Int): Array<UserPreferencesStorageHandle?> {
                return arrayOfNulls(size)
            }
        }
    }


}
