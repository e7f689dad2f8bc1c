/*
 * The sun-position feature was chosen.
 */
package events

class SunPositionSelectedEvent
