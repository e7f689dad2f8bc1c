/*
 * The screen above sun position has closed; sun position shows again.
 */
package events

class SunPositionClosedEvent
