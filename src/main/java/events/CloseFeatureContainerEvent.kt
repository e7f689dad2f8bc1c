/*
 * Asks the feature panel to close, then run the action; discardIssueState drops the issue draft.
 */
package events

class CloseFeatureContainerEvent(val action: (() -> Unit)? = null, val discardIssueState: Boolean = false)
