/*
 * Identifies one model inside a model list. Compares by value and crosses a Parcel as its one
 * String, which CREATOR reads back in the same order.
 */
package com.bellano.bimx.connector.data

import android.os.Parcel
import android.os.Parcelable

data class ModelID(val id: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ModelID> = object : Parcelable.Creator<ModelID> {
            override fun createFromParcel(`in`: Parcel): ModelID = ModelID(`in`.readString()!!)

            override fun newArray(size: Int): Array<ModelID?> = arrayOfNulls(size)
        }
    }
}
