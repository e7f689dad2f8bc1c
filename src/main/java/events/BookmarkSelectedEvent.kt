/*
 * The bookmarks of a publisher item were chosen; without an address the bookmark screen is closed.
 */
package events

import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress

class BookmarkSelectedEvent(val address: PublisherItemDataAddress? = null)
