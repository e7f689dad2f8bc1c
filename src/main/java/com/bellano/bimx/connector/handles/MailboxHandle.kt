/*
 * Typed Parcelable handle whose only state, storeID, @Parcelize writes and restores across
 * parcels.
 */
package com.bellano.bimx.connector.handles

import kotlinx.parcelize.Parcelize

@Parcelize
class MailboxHandle(protected override val storeID: Long) :
    CppObjectHandle(storeID)
