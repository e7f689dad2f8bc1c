/*
 * Asks the issue editor to hand its state to the panel and close.
 */
package events

class PopIssueEditorEvent
