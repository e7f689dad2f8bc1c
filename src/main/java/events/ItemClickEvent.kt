/*
 * Posted when a list item is tapped; carries the item's id.
 */
package events

class ItemClickEvent(val id: Int)
