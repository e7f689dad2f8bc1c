/*
 * Narrows a model address to a single publisher item keyed by a UUID, which is parcelled last as a
 * serializable.
 */
package com.bellano.bimx.connector.dataaddresses

import android.os.Parcel
import android.os.Parcelable

import com.bellano.bimx.connector.data.ModelID
import com.bellano.bimx.connector.handles.HyperModelList

import java.util.UUID

open class PublisherItemDataAddress(
    override var hyperModelListId: HyperModelList,
    override var hyperModelId: ModelID,
    open var publisherItemId: UUID
) : HyperModelDataAddress(
    hyperModelListId = hyperModelListId,
    hyperModelId = hyperModelId
) {

    override fun describeContents(): Int = 0

    /**
     * True only when the list, model and item ids all match and the argument is this class or a
     * subclass; null gives false, and the safe cast cannot fail here because the parent check has
     * already proved the type.
     */
    override fun representsSupersetDataComparedTo(address: DataAddress?): Boolean =
        address?.let {
            super.representsSupersetDataComparedTo(address) && publisherItemId == (address as? PublisherItemDataAddress)?.publisherItemId
        } ?: false

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            hyperModelListId.writeToParcel(this, flags)
            hyperModelId.writeToParcel(this, flags)
            writeSerializable(publisherItemId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublisherItemDataAddress> = object : Parcelable.Creator<PublisherItemDataAddress> {
            // Reads fields in the exact order that writeToParcel writes them, and the cast throws
            // if the third entry is not a UUID.
            override fun createFromParcel(`in`: Parcel): PublisherItemDataAddress {
                return PublisherItemDataAddress(
                    HyperModelList.CREATOR.createFromParcel(`in`),
                    ModelID.CREATOR.createFromParcel(`in`),
                    `in`.readSerializable() as UUID
                )
            }

            override fun newArray(size: Int): Array<PublisherItemDataAddress?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Builds the item-level address one step below an existing model address by copying its list
     * and model ids.
     */
    constructor(
        address: HyperModelDataAddress,
        publisherItemId: UUID
    ) : this(
        hyperModelListId = address.hyperModelListId,
        hyperModelId = address.hyperModelId,
        publisherItemId = publisherItemId
    )
}
