/*
 * Turns a Long store ID into a Parcelable handle by writing that one number and building a new
 * handle from it on read.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

class Vector3Handle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vector3Handle> = object : Parcelable.Creator<Vector3Handle> {
            override fun createFromParcel(`in`: Parcel): Vector3Handle {
                return Vector3Handle(`in`.readLong())
            }

            // Gives the framework an all-null array of the requested size to fill.
            override fun newArray(size: Int): Array<Vector3Handle?> {
                return arrayOfNulls(size)
            }
        }
    }


}
