/*
 * The right panel has stepped back one screen.
 */
package events

class NavigateBackCompleteEvent
