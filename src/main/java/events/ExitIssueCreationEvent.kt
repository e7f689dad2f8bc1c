/*
 * Asks the issue export screen to leave issue creation.
 */
package events

class ExitIssueCreationEvent
