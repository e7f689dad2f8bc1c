/*
 * The right panel has closed, or given its place to messaging.
 */
package events

class RightContainerClosedEvent
