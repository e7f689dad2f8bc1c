/*
 * Asks the zone pop-up for the detail page of one entry; without blocks there is nothing to show.
 */
package event

class NavigateToZonePopUpDetailEvent(val id: String, val blocks: ArrayList<String>?)
