/*
 * What the more-options menu works on: the address of the open model.
 */
package com.bellano.bimxlab.moreOptions.model

import android.os.Parcelable
import com.bellano.bimx.connector.dataaddresses.DataAddress
import kotlinx.parcelize.Parcelize

@Parcelize
class MoreOptionsFragmentData(val dataAddress: DataAddress) : Parcelable
