/*
 * Packs the anchor rectangle, the hidden layer ids, an optional stored 3D state and a publisher
 * item address into one Parcelable for a pop-up. writeToParcel writes the fields in a fixed order,
 * and CREATOR reads them back in exactly that order, so a change on one side must be mirrored on
 * the other.
 */
package com.bellano.bimxlab.hiddenLayersPopup.model

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable

import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress
import com.bellano.bimx.connector.handles.Stored3DState

import java.util.LinkedHashSet

import annotations.ZonePopUpFragment

@ZonePopUpFragment
data class HiddenLayersPopUpFragmentData(
	val targetRect : Rect,
	val hiddenLayers : Set<Int>,
	val stored3DState : Stored3DState?,
	val publisherItemDataAddress : PublisherItemDataAddress,
) : Parcelable {

	override fun describeContents() : Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeParcelable(targetRect, flags)
		// The count prefix tells the reader how many ints follow; for example, {3, 7} is written
		// as 2, 3, 7.
		out.writeInt(hiddenLayers.size)
		hiddenLayers.forEach(out::writeInt)
		// A 0 or 1 marker comes before the optional state so the reader can tell "absent" from
		// "written".
		if(stored3DState == null) out.writeInt(0) else {
			out.writeInt(1)
			stored3DState.writeToParcel(out,flags)
		}
		out.writeParcelable(publisherItemDataAddress, flags)
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<HiddenLayersPopUpFragmentData> {
			override fun createFromParcel(parcel: Parcel) : HiddenLayersPopUpFragmentData {
				val targetRect : Rect = parcel.readParcelable(HiddenLayersPopUpFragmentData::class.java.classLoader)!!
				val hiddenLayerCount = parcel.readInt()
				// LinkedHashSet keeps the layer ids in the order they were written.
				val hiddenLayers = LinkedHashSet<Int>(hiddenLayerCount)
				(0 until hiddenLayerCount).forEach { _ ->
					hiddenLayers.add(parcel.readInt())
				}

				val stored3DState : Stored3DState? = if (parcel.readInt() == 0) null else Stored3DState.CREATOR.createFromParcel(parcel)
				return HiddenLayersPopUpFragmentData(
					targetRect,
					hiddenLayers,
					stored3DState,
					parcel.readParcelable(HiddenLayersPopUpFragmentData::class.java.classLoader)!!
				)
			}

			override fun newArray(size : Int) : Array<HiddenLayersPopUpFragmentData?> = arrayOfNulls(size)
		}
	}
}
