/*
 * A browser (OAuth) login has ended: the stored issue export may go on.
 */
package events

class OpenIssueExportAfterOAuthLoginEvent
