/*
 * Lets a Long store ID travel inside an Android Parcel as a handle object. writeToParcel writes
 * just that number and CREATOR reads it back, so the rebuilt handle carries the same ID.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

class PubItem2DPageDataHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PubItem2DPageDataHandle> = object : Parcelable.Creator<PubItem2DPageDataHandle> {
            override fun createFromParcel(`in`: Parcel): PubItem2DPageDataHandle {
                return PubItem2DPageDataHandle(`in`.readLong())
            }

            override fun newArray(size: Int): Array<PubItem2DPageDataHandle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
