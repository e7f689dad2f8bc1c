/*
 * Wraps a native store ID so it can travel through an Android Parcel. writeToParcel writes only
 * that Long, and Creator rebuilds an equal handle by reading the same Long back.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

class VisualStateHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisualStateHandle> = Creator()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    class Creator : Parcelable.Creator<VisualStateHandle> {
        override fun createFromParcel(source: Parcel): VisualStateHandle {
            return VisualStateHandle(source.readLong())
        }

        override fun newArray(size: Int): Array<VisualStateHandle?> {
            return arrayOfNulls(size)
        }

    }
}
