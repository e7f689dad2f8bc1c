/*
 * Parcelable handle holding one Long storeID, forwarded unchanged to the CppObjectHandle
 * constructor.
 */
package com.bellano.bimx.connector.handles

import kotlinx.parcelize.Parcelize

@Parcelize
class ProjectInfoDataHandle(protected override val storeID: Long) :
    CppObjectHandle(storeID)
