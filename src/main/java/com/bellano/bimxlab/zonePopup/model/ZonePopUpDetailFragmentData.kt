/*
 * The detail page of one zone entry: its id and its blocks.
 */
package com.bellano.bimxlab.zonePopup.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ZonePopUpDetailFragmentData(val id: String, val blocks: ArrayList<String>) : Parcelable
