/*
 * The measure feature was chosen.
 */
package events

class MeasureSelectedEvent
