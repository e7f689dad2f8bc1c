/*
 * Typed handle passing its Long storeID to CppObjectHandle; @Parcelize generates the Parcelable
 * code.
 */
package com.bellano.bimx.connector.handles

import kotlinx.parcelize.Parcelize

@Parcelize
class MeasurePolygon2DHandle(protected override val storeID: Long) :
    CppObjectHandle(storeID)
