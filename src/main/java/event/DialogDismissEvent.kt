/*
 * A pop-up dialog was closed.
 */
package event

class DialogDismissEvent
