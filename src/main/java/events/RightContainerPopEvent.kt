/*
 * Asks the right panel to step back one screen, closing it at the last one.
 */
package events

class RightContainerPopEvent
