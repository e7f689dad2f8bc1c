/*
 * Issue creation was asked for on a selection in a model; notifyOpenFragment tells the screen on top.
 */
package events

import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress

class SelectionOpenIssueCreationEvent(val hyperModelDataAddress: HyperModelDataAddress, val notifyOpenFragment: Boolean)
