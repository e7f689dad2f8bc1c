/*
 * Asks to open the chosen 3D item.
 */
package l1

import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress

class Pubitem3DEvent(val pubitem3D: PublisherItemDataAddress)
