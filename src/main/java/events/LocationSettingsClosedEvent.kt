/*
 * The screen above sun position has closed.
 */
package events

class LocationSettingsClosedEvent
