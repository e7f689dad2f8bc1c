/*
 * Records which side-panel feature is active and whether the side panels are open, for the rest of
 * the UI to read.
 */
package com.bellano.bimxlab.utils.feature

object FeatureState {
    private var hierarchicalActive = false
    private var issueManagerActive = false
    private var sunPositionActive = false
    private var rightContainerOpen = false
    private var mailboxOpen = false

    fun setHierarchicalActive(active: Boolean) {
        hierarchicalActive = active
    }

    fun isHierarchicalActive(): Boolean = hierarchicalActive

    fun setIssueManagerActive(active: Boolean) {
        issueManagerActive = active
    }

    fun isIssueManagerActive(): Boolean = issueManagerActive

    fun setSunPositionActive(active: Boolean) {
        sunPositionActive = active
    }

    fun isSunPositionActive(): Boolean = sunPositionActive

    fun setRightContainerOpen(open: Boolean) {
        rightContainerOpen = open
    }

    fun setMailboxOpen(open: Boolean) {
        mailboxOpen = open
    }

    fun isMailboxOpen(): Boolean = mailboxOpen

    /**
     * True while the issue manager is open: an action then goes through an ActionEvent, so that
     * the feature panel closes (keeping the issue draft) before the action runs.
     */
    fun isActionEventEnabled(): Boolean = issueManagerActive
}
