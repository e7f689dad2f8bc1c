/*
 * A named, indexed group of element GUIDs; index 0 is the bucket of ungrouped elements.
 */
package com.bellano.bimx.connector.data

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
class ElementGroup(val index: Int, val name: String, val color: Int, val elements: ArrayList<UUID>) : Parcelable
