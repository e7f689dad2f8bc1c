/*
 * The issue manager was chosen for the model at the address.
 */
package events

import com.bellano.bimx.connector.dataaddresses.DataAddress

class IssueManagerSelectedEvent(val dataAddress: DataAddress)
