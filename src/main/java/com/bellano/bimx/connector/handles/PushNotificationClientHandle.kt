/*
 * Carries a single Long store ID as a Parcelable handle.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

class PushNotificationClientHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which is where Android's Parcelable
         * machinery looks for the factory; a getter alone would not be found.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationClientHandle> = object : Parcelable.Creator<PushNotificationClientHandle> {
            override fun createFromParcel(`in`: Parcel): PushNotificationClientHandle {
                return PushNotificationClientHandle(`in`.readLong())
            }

            override fun newArray(size: Int): Array<PushNotificationClientHandle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
