/*
 * Posted when user interaction is locked, for example while the engine animates.
 */
package events

class UserInteractionDisabledEvent
