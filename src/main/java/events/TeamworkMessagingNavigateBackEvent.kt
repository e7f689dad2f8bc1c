/*
 * Messaging steps back one screen: to the mailbox (true) or not.
 */
package events

class TeamworkMessagingNavigateBackEvent(val toMailbox: Boolean)
