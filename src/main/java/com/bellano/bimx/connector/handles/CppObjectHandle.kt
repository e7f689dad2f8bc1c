/*
 * Wraps the store ID of a native object as a Parcelable handle, and only that Long is written to a
 * parcel. Every handle that is built, including one rebuilt from a parcel, is registered with
 * CppObjectHandleLifetimeManager.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

import l7.d_2

@d_2
/**
 * Base class for handles to native objects
 */
open class CppObjectHandle(storeID: Long) : Parcelable {
    protected open val storeID: Long = storeID

    init {
        CppObjectHandleLifetimeManager.register(this, storeID)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    fun getID(): Long {
        return storeID
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CppObjectHandle> = object : Parcelable.Creator<CppObjectHandle> {
            override fun createFromParcel(parcel: Parcel): CppObjectHandle {
                // Always yields the base type, whichever subclass was written, which is why each
                // subclass declares its own CREATOR.
                return CppObjectHandle(parcel.readLong())
            }

            override fun newArray(size: Int): Array<CppObjectHandle?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        external fun dealloc(storeID: Long)
    }
}
