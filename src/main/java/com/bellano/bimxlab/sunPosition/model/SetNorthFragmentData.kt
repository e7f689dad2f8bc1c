/*
 * Parcelable wrapper that passes a Stored3DState to the set-north screen.
 */
package com.bellano.bimxlab.sunPosition.model

import android.os.Parcelable
import com.bellano.bimx.connector.handles.Stored3DState
import kotlinx.parcelize.Parcelize

@Parcelize
class SetNorthFragmentData(
    val stored3DState: Stored3DState
): Parcelable
