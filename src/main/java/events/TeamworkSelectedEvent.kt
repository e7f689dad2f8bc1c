/*
 * Teamwork messaging was chosen for the model at the address.
 */
package events

import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress

class TeamworkSelectedEvent(val address: HyperModelDataAddress)
