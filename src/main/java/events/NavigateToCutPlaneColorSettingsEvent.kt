/*
 * Asks for the cut-plane colour settings of the model at the address.
 */
package events

import com.bellano.bimx.connector.dataaddresses.DataAddress

class NavigateToCutPlaneColorSettingsEvent(val dataAddress: DataAddress)
