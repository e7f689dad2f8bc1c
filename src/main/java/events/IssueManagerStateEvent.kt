/*
 * The issue manager was opened (true) or closed (false).
 */
package events

class IssueManagerStateEvent(val isActive: Boolean)
