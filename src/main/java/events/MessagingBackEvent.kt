/*
 * Messaging stepped back: to the mailbox (true) or to a conversation (false).
 */
package events

class MessagingBackEvent(val toMailbox: Boolean)
