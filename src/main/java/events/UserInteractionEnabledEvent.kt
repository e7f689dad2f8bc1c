/*
 * Posted when the lock of UserInteractionDisabledEvent ends.
 */
package events

class UserInteractionEnabledEvent
