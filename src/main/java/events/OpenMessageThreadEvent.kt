/*
 * Opens the conversation with this thread ID.
 */
package events

import java.util.UUID

class OpenMessageThreadEvent(val thread: UUID)
