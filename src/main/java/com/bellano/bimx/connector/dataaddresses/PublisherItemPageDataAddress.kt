/*
 * Addresses a single page inside a publisher item by adding a page index to the item address, and
 * makes that address a Parcelable. The parcel holds the list handle, the model ID, the item UUID
 * and the page index, in that order. CREATOR reads them back in the same order, so the writer and
 * the reader must change together.
 */
package com.bellano.bimx.connector.dataaddresses

import android.os.Parcel
import android.os.Parcelable

import com.bellano.bimx.connector.data.ModelID
import com.bellano.bimx.connector.handles.HyperModelList

import java.util.UUID

import l7.d_2

/**
 * This class represents a page of a publisher item.
 */
@d_2
open class PublisherItemPageDataAddress(
    override var hyperModelListId: HyperModelList,
    override var hyperModelId: ModelID,
    override var publisherItemId: UUID,
    open var pageIndex: Int
) : PublisherItemDataAddress(hyperModelListId, hyperModelId, publisherItemId) {

    /**
     * Takes the three identifiers from an existing item address, so the new page address points
     * into that same item.
     */
    constructor(address: PublisherItemDataAddress, pageIndex: Int) : this(
        address.hyperModelListId,
        address.hyperModelId,
        address.publisherItemId,
        pageIndex
    )

    override fun representsSupersetDataComparedTo(address: DataAddress?): Boolean {
        // The safe cast gives null for any address that is not a page address, and an Int never
        // equals null. So only the same page of a matching item passes: page 2 against page 2
        // succeeds, page 2 against page 3 fails.
        return address != null && super.representsSupersetDataComparedTo(address) && this.pageIndex == (address as? PublisherItemPageDataAddress)?.pageIndex
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        hyperModelListId.writeToParcel(dest, flags)
        this.hyperModelId.writeToParcel(dest, flags)
        dest.writeSerializable(this.publisherItemId)
        dest.writeInt(this.pageIndex)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublisherItemPageDataAddress> =
            object : Parcelable.Creator<PublisherItemPageDataAddress> {
                override fun createFromParcel(inParcel: Parcel): PublisherItemPageDataAddress =
                    PublisherItemPageDataAddress(
                        HyperModelList.CREATOR.createFromParcel(inParcel),
                        ModelID.CREATOR.createFromParcel(inParcel),
                        inParcel.readSerializable() as UUID,
                        inParcel.readInt()
                    )

                override fun newArray(size: Int): Array<PublisherItemPageDataAddress?> = arrayOfNulls(size)
            }
    }
}

/**
 * Identifier built from the publisher item id followed by the page index.
 */
fun PublisherItemPageDataAddress.uniqueIDString(): String = "$publisherItemId$pageIndex"
