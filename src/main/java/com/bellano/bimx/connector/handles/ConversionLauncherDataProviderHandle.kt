/*
 * Typed handle whose parcel form is just the store ID. The overriding storeID receives the same
 * constructor value that the base class gets, so getID and the base writer report the same number.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

import l7.d_2

@d_2
/**
 * An object handle class for a native ConversionLauncherDataProvider
 */
class ConversionLauncherDataProviderHandle(override val storeID: Long) : CppObjectHandle(storeID) {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConversionLauncherDataProviderHandle> = object : Parcelable.Creator<ConversionLauncherDataProviderHandle> {
            override fun createFromParcel(parcel: Parcel): ConversionLauncherDataProviderHandle {
                // Going through the constructor runs the base init, so the rebuilt handle is
                // registered again with the lifetime manager.
                return ConversionLauncherDataProviderHandle(parcel.readLong())
            }

            override fun newArray(size: Int): Array<ConversionLauncherDataProviderHandle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
