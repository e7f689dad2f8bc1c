/*
 * Parcelable handle around a Long storeID, distinct as a type from the other handles.
 */
package com.bellano.bimx.connector.handles

import kotlinx.parcelize.Parcelize

@Parcelize
class MessageComposerHandle(protected override val storeID: Long) :
    CppObjectHandle(storeID)
