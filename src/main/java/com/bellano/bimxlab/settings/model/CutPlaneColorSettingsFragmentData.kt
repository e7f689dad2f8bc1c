/*
 * What the cut-plane colour settings work on: the address of the model.
 */
package com.bellano.bimxlab.settings.model

import android.os.Parcelable
import com.bellano.bimx.connector.dataaddresses.DataAddress
import kotlinx.parcelize.Parcelize

@Parcelize
class CutPlaneColorSettingsFragmentData(val dataAddress: DataAddress) : Parcelable
