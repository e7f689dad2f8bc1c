/*
 * Asks the right panel to close, saving a message draft first.
 */
package events

class CloseRightContainerEvent
