/*
 * Packs a HyperModelDataAddress and an optional recipient list into a Parcel, and CREATOR unpacks
 * them. writeToParcel and createFromParcel must keep the same order: the address first, then a
 * presence flag, then the list size and each recipient.
 */
package com.bellano.bimxlab.mailbox.model

import android.os.Parcel
import android.os.Parcelable
import com.bellano.bimx.connector.data.MessageComposerUser
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress

class ContactFragmentData(
    val hyperModelDataAddress: HyperModelDataAddress,
    val recipients: ArrayList<MessageComposerUser>? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactFragmentData> = ContactFragmentDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(hyperModelDataAddress, flags)
        // 0 marks a null list; otherwise 1 is followed by the size and the items
        when (recipients) {
            null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                out.writeInt(recipients.size)
                // writeValue stores a type tag with each item, which lets the creator rebuild
                // items with readValue without a reader written for the item type.
                recipients.forEach { out.writeValue(it) }
            }
        }
    }

    class ContactFragmentDataCreator : Parcelable.Creator<ContactFragmentData> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ContactFragmentData {
            val address = parcel.readParcelable<HyperModelDataAddress>(ContactFragmentData::class.java.classLoader)!!
            // Any nonzero flag counts as a present list. For example, the stream 1, 2, a, b gives
            // a two-item list, and 0 gives null.
            val recipients = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val recipientsSize = parcel.readInt()
                    // The list is sized up front from the stored count, so each repeat iteration
                    // consumes exactly one written item.
                    val recipientsList = ArrayList<Any?>(recipientsSize)
                    repeat(recipientsSize) {
                        recipientsList.add(parcel.readValue(ContactFragmentData::class.java.classLoader))
                    }
                    // The cast is unchecked, so elements are not checked against
                    // MessageComposerUser at this point. A mismatch would surface only when an
                    // element is used.
                    recipientsList as ArrayList<MessageComposerUser>
                }
            }
            return ContactFragmentData(address, recipients)
        }

        override fun newArray(size: Int) = arrayOfNulls<ContactFragmentData>(size)
    }
}
