/*
 * Narrows a list address to one model in that list by adding a ModelID, which is parcelled after
 * the list handle.
 */
package com.bellano.bimx.connector.dataaddresses

import android.os.Parcel
import android.os.Parcelable

import com.bellano.bimx.connector.data.ModelID
import com.bellano.bimx.connector.handles.HyperModelList

open class HyperModelDataAddress(
    override var hyperModelListId: HyperModelList,
    open var hyperModelId: ModelID
) : DataAddress(
    hyperModelListId = hyperModelListId
) {
    /**
     * The parent check runs first and short-circuits, so the cast runs only when the argument is
     * not null and is of this class or a subclass; for example, this (L, M) against a
     * PublisherItemDataAddress (L, M, U) gives true, while the reverse gives false.
     */
    override fun representsSupersetDataComparedTo(address: DataAddress?): Boolean {
        return super.representsSupersetDataComparedTo(address)
                && hyperModelId == (address as HyperModelDataAddress).hyperModelId
    }

    /**
     * Order matters, because CREATOR reads the list first and then the model.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            hyperModelListId.writeToParcel(this, flags)
            hyperModelId.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HyperModelDataAddress> = object : Parcelable.Creator<HyperModelDataAddress> {
            override fun createFromParcel(`in`: Parcel): HyperModelDataAddress =
                HyperModelDataAddress(
                    HyperModelList.CREATOR.createFromParcel(`in`),
                    ModelID.CREATOR.createFromParcel(`in`)
                )

            override fun newArray(size: Int): Array<HyperModelDataAddress?> = arrayOfNulls(size)
        }
    }

    constructor(address: DataAddress, hyperModelId: ModelID) : this(
        hyperModelListId = address.hyperModelListId,
        hyperModelId = hyperModelId
    )
}
