/*
 * Sun position was opened (true) or closed (false).
 */
package events

class SunPositionStateEvent(val isActive: Boolean)
