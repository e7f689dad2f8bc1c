/*
 * The right panel is shown (true) or hidden (false).
 */
package events

class ContainerVisibilityEvent(val isVisible: Boolean)
