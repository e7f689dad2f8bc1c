/*
 * Opens the login screen for a model: whether messaging continues after the login, and whether an
 * earlier login has to be renewed.
 */
package com.bellano.bimxlab.modelInfo.model.fragmentData

import android.os.Parcelable
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import kotlinx.parcelize.Parcelize

@Parcelize
class LoginFragmentData(
    val hyperModelDataAddress: HyperModelDataAddress?,
    val continueMessaging: Boolean,
    val isReAuthRequired: Boolean
) : Parcelable
