/*
 * Wraps one HyperModelDataAddress so it can be placed in a Parcel. writeToParcel writes it as a
 * nested Parcelable, and the creator reads it back in the same position.
 */
package com.bellano.bimxlab.mailbox.model

import android.os.Parcel
import android.os.Parcelable
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress

class MailboxFragmentData(
    val address: HyperModelDataAddress
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MailboxFragmentData> = MailboxFragmentDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(address, flags)
    }

    class MailboxFragmentDataCreator : Parcelable.Creator<MailboxFragmentData> {
        /**
         * The read uses this class's loader, and !! makes a missing address throw instead of
         * returning null.
         */
        override fun createFromParcel(parcel: Parcel) =
            MailboxFragmentData(parcel.readParcelable(MailboxFragmentData::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<MailboxFragmentData>(size)
    }
}
