/*
 * A teamwork login has ended with this result, for the project named.
 */
package events

import com.bellano.bimx.connector.enums.TWCommunicationResult

class TeamworkLoginResultEvent(val result: TWCommunicationResult, val projectName: String)
