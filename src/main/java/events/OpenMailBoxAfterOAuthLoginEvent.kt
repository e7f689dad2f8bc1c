/*
 * A browser (OAuth) login has ended: the mailbox may open.
 */
package events

class OpenMailBoxAfterOAuthLoginEvent
