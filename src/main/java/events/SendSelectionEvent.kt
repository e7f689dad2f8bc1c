/*
 * The selection of a publisher item is to be sent in a message.
 */
package events

import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress

class SendSelectionEvent(val address: PublisherItemDataAddress)
