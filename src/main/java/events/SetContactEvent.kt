/*
 * Opens the contacts of a model with these recipients chosen.
 */
package events

import com.bellano.bimx.connector.data.MessageComposerUser
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress

class SetContactEvent(val address: HyperModelDataAddress, val contacts: ArrayList<MessageComposerUser>)
