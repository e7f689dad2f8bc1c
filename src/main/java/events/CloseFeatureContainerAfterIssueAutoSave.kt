/*
 * The issue editor has saved its draft: the issue manager may close.
 */
package events

class CloseFeatureContainerAfterIssueAutoSave
