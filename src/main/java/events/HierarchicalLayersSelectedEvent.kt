/*
 * The layers feature was chosen for the model at the address.
 */
package events

import com.bellano.bimx.connector.dataaddresses.DataAddress

class HierarchicalLayersSelectedEvent(val dataAddress: DataAddress)
