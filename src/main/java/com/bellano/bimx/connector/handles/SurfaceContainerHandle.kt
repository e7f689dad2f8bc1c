/*
 * Makes a Long store ID Parcelable as a handle: writeToParcel stores the number alone and
 * createFromParcel builds a new handle around it.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

class SurfaceContainerHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This value is the only thing createFromParcel reads, so adding fields means changing
        // both sides in the same order.
        out.writeLong(storeID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SurfaceContainerHandle> = object : Parcelable.Creator<SurfaceContainerHandle> {
            override fun createFromParcel(`in`: Parcel): SurfaceContainerHandle {
                return SurfaceContainerHandle(`in`.readLong())
            }

            override fun newArray(size: Int): Array<SurfaceContainerHandle?> {
                return arrayOfNulls(size)
            }
        }
    }

}
