/*
 * Tells the issue editor that the view entered issue creation again.
 */
package events

class IssueEditorEnteredEvent
