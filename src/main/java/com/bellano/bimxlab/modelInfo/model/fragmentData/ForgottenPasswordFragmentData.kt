/*
 * Opens the forgotten-password screen for the server of an address, in the session list;
 * fromLogin when the login screen opened it.
 */
package com.bellano.bimxlab.modelInfo.model.fragmentData

import android.os.Parcelable
import com.bellano.bimx.connector.dataaddresses.DataAddress
import com.bellano.bimx.connector.handles.SessionListHandle
import kotlinx.parcelize.Parcelize

@Parcelize
class ForgottenPasswordFragmentData(
    val address: DataAddress,
    val sessionListHandle: SessionListHandle,
    val fromLogin: Boolean
) : Parcelable
