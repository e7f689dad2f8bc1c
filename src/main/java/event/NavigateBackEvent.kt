/*
 * Asks the open pop-up to step back one page.
 */
package event

class NavigateBackEvent
