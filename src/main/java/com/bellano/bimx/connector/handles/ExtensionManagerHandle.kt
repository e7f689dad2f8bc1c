/*
 * Typed handle for the extension manager's native store ID. writeToParcel and CREATOR exchange
 * only that Long, and the base constructor registers each instance with the lifetime manager.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

import l7.d_2

@d_2
/**
 * An object handle class for a native extension manager
 */
class ExtensionManagerHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtensionManagerHandle> = object : Parcelable.Creator<ExtensionManagerHandle> {
            override fun createFromParcel(parcel: Parcel): ExtensionManagerHandle {
                // Reads the same single long that writeToParcel wrote, so no value may be added to
                // one side without the other.
                return ExtensionManagerHandle(parcel.readLong())
            }

            override fun newArray(size: Int): Array<ExtensionManagerHandle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
