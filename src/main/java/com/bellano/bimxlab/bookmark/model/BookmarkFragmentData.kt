/*
 * Wraps a single PublisherItemDataAddress so it can be passed as a Parcelable. writeToParcel and
 * CREATOR must stay symmetric: both handle exactly that one nested parcelable.
 */
package com.bellano.bimxlab.bookmark.model

import android.os.Parcel
import android.os.Parcelable

import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress

import annotations.ZonePopUpFragment

@ZonePopUpFragment
class BookmarkFragmentData(
	var publisherItemDataAddress : PublisherItemDataAddress
) : Parcelable {

	override fun describeContents() : Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeParcelable(publisherItemDataAddress, flags)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<BookmarkFragmentData> {
			// Reads the address back with this class's class loader. The !! throws on a null entry
			// rather than building an instance with no address.
			override fun createFromParcel(parcel: Parcel): BookmarkFragmentData =
				BookmarkFragmentData(
					parcel.readParcelable(BookmarkFragmentData::class.java.classLoader)!!
				)

			override fun newArray(size: Int): Array<BookmarkFragmentData?> = arrayOfNulls(size)
		}
	}
}
