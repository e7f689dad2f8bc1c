/*
 * A 3D item that the title bar offers to switch to: its name and its address.
 */
package m1

import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress

class Relevant3DModel(val name: String, val pubitem3D: PublisherItemDataAddress)
