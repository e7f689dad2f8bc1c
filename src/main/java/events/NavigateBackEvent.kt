/*
 * Asks the open panel or container to step back one screen.
 */
package events

class NavigateBackEvent
