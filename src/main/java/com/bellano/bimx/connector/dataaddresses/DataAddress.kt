/*
 * Identifies data by the hyper model list it belongs to and is the base of a Parcelable address
 * chain, in which each subclass adds an id, writes its fields after its parent's, and overrides
 * the superset check so that it also compares the new id.
 */
package com.bellano.bimx.connector.dataaddresses

import android.os.Parcel
import android.os.Parcelable

import com.bellano.bimx.connector.handles.HyperModelList

open class DataAddress(
    open var hyperModelListId: HyperModelList
) : Parcelable {
    override fun describeContents(): Int = 0

    /** True when [address] is of this class or a subclass of it and refers to the same hyper model list. */
    open fun representsSupersetDataComparedTo(address: DataAddress?): Boolean =
        address?.let {
            address::class isSubclassOf this::class && hyperModelListId.getID() == address.hyperModelListId.getID()
        } ?: false

    /**
     * Writes only the list handle, and CREATOR reads it back in the same order, so the two must
     * change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            hyperModelListId.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataAddress> = object : Parcelable.Creator<DataAddress> {
            override fun createFromParcel(`in`: Parcel): DataAddress =
                DataAddress(HyperModelList.CREATOR.createFromParcel(`in`))

            override fun newArray(size: Int): Array<DataAddress?> = arrayOfNulls(size)
        }
    }

    constructor(src: DataAddress) : this(
        hyperModelListId = src.hyperModelListId,
    )
}
