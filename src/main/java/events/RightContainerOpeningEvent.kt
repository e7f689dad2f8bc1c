/*
 * The right panel is about to show a screen.
 */
package events

class RightContainerOpeningEvent
