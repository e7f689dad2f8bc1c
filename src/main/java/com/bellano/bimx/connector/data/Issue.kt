/*
 * The full issue record that the issue editor edits; parcelable, so that a draft travels in a
 * screen's arguments.
 */
package com.bellano.bimx.connector.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class Issue(val title: String, val description: String) : Parcelable
