/*
 * An issue is to be exported to the desktop application.
 */
package events

import java.util.UUID

class OpenIssueExportToArchicadEvent(val guid: UUID, val issueName: String, val selection: ArrayList<String>, val dateStamp: Long, val iteration: Int)
