/*
 * Opens the message composer for a publisher item: in the thread with this ID (the zero UUID for
 * none), or continuing the saved draft with this ID when isDraft.
 */
package com.bellano.bimxlab.mailbox.model

import android.os.Parcelable
import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
class MessageComposerFragmentData(
    val address: PublisherItemDataAddress,
    val threadId: UUID,
    val isDraft: Boolean
) : Parcelable
