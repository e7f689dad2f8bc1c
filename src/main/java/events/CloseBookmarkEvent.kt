/*
 * Asks the right panel to close the bookmarks.
 */
package events

class CloseBookmarkEvent
