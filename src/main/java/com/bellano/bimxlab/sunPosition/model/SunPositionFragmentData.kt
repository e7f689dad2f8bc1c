/*
 * Parcelable wrapper that passes a Stored3DState to the sun position screen.
 */
package com.bellano.bimxlab.sunPosition.model

import android.os.Parcelable
import com.bellano.bimx.connector.handles.Stored3DState
import kotlinx.parcelize.Parcelize

@Parcelize
class SunPositionFragmentData(
    val stored3DState: Stored3DState
): Parcelable
