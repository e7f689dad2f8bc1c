/*
 * Same shape as the 2D variant: storeID overrides the base property and is parcelled.
 */
package com.bellano.bimx.connector.handles

import kotlinx.parcelize.Parcelize

@Parcelize
class MeasurePolygon3DHandle(protected override val storeID: Long) :
    CppObjectHandle(storeID)
