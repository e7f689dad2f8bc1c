/*
 * Wraps one HyperModelDataAddress so it can travel in a Parcel. The address is written as a nested
 * Parcelable and rebuilt through CREATOR.
 */
package com.bellano.bimxlab.issue.model

import android.os.Parcel
import android.os.Parcelable
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress

class IssueListFragmentData(
    val hyperModelDataAddress: HyperModelDataAddress
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IssueListFragmentData> = IssueListFragmentDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(hyperModelDataAddress, flags)
    }

    class IssueListFragmentDataCreator : Parcelable.Creator<IssueListFragmentData> {
        /**
         * The address is read back with this class's loader and asserted non-null, so a parcel
         * without it throws rather than producing an object with no address.
         */
        override fun createFromParcel(parcel: Parcel) =
            IssueListFragmentData(parcel.readParcelable(IssueListFragmentData::class.java.classLoader)!!)

        override fun newArray(size: Int) = arrayOfNulls<IssueListFragmentData>(size)
    }
}
