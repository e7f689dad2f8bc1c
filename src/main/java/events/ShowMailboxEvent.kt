/*
 * The mailbox is on top of the right panel again.
 */
package events

class ShowMailboxEvent
