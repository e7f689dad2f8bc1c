/*
 * Opens the forgotten-password screen for the address, when enabled.
 */
package events

import com.bellano.bimx.connector.dataaddresses.DataAddress

class NavigateToForgottenPasswordEvent(val enabled: Boolean, val address: DataAddress?)
