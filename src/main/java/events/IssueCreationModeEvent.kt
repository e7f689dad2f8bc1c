/*
 * Turns the view's issue-creation mode on or off.
 */
package events

class IssueCreationModeEvent(val isOn: Boolean)
