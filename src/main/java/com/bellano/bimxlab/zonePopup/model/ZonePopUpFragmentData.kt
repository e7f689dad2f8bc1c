/*
 * What the zone pop-up shows: the zone's title and its entries, each with the blocks of its
 * detail page (none when it has no detail).
 */
package com.bellano.bimxlab.zonePopup.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ZonePopUpFragmentData(val title: String, val items: ArrayList<ZonePopUpItem>) : Parcelable

@Parcelize
class ZonePopUpItem(val id: String, val blocks: ArrayList<String>?) : Parcelable
