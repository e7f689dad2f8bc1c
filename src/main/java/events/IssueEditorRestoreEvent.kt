/*
 * Asks the issue editor to drop its changes and restore the issue.
 */
package events

class IssueEditorRestoreEvent
