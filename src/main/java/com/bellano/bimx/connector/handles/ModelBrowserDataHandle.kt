/*
 * Parcelable CppObjectHandle subclass whose identity is entirely the storeID value it carries.
 */
package com.bellano.bimx.connector.handles

import kotlinx.parcelize.Parcelize

@Parcelize
class ModelBrowserDataHandle(protected override val storeID: Long) :
    CppObjectHandle(storeID)
