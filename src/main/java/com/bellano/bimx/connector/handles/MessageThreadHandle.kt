/*
 * Wraps one Long storeID; @Parcelize serializes only that primary-constructor property.
 */
package com.bellano.bimx.connector.handles

import kotlinx.parcelize.Parcelize

@Parcelize
class MessageThreadHandle(protected override val storeID: Long) :
    CppObjectHandle(storeID)
