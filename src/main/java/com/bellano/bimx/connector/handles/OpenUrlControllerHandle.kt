/*
 * Handle typed for its own use, storing a Long storeID that survives parcelling.
 */
package com.bellano.bimx.connector.handles

import kotlinx.parcelize.Parcelize

@Parcelize
class OpenUrlControllerHandle(protected override val storeID: Long) :
    CppObjectHandle(storeID)
