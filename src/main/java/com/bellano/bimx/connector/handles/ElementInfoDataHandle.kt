/*
 * Subclass of CppObjectHandle whose parcel form is a single Long store ID. It is read back by its
 * own CREATOR, so a parcel round trip keeps the ElementInfoDataHandle type.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

import l7.d_2

@d_2
/**
 * An object handle class for native ElementInfoData
 */
class ElementInfoDataHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This must stay the only write, because createFromParcel reads exactly one long.
        out.writeLong(storeID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ElementInfoDataHandle> = object : Parcelable.Creator<ElementInfoDataHandle> {
            override fun createFromParcel(parcel: Parcel): ElementInfoDataHandle {
                return ElementInfoDataHandle(parcel.readLong())
            }

            override fun newArray(size: Int): Array<ElementInfoDataHandle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
