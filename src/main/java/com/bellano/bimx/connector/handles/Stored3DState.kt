/*
 * Holds a Long store ID that can be parcelled and read back, and hands it out through getID.
 * Unlike the other handles it extends no base class and declares its own release.
 */
package com.bellano.bimx.connector.handles

import android.os.Parcel
import android.os.Parcelable

class Stored3DState(@JvmField
                    protected val storeID: Long) : Parcelable {

    /**
     * Has no Kotlin body; as an external function it is bound to native code through JNI.
     */
    external fun release()

    override fun describeContents(): Int {
        return 0
    }

    fun getID(): Long {
        return storeID
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(storeID)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Stored3DState> = object : Parcelable.Creator<Stored3DState> {
            override fun createFromParcel(`in`: Parcel): Stored3DState {
                return Stored3DState(`in`.readLong())
            }

            override fun newArray(size: Int): Array<Stored3DState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
