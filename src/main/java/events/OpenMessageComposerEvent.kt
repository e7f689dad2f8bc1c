/*
 * Opens the message composer for the data; newMessage when it starts a new message.
 */
package events

import com.bellano.bimxlab.mailbox.model.MessageComposerFragmentData

class OpenMessageComposerEvent(val data: MessageComposerFragmentData, val newMessage: Boolean)
