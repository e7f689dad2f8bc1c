/*
 * The issue export has ended with this result.
 */
package events

import com.bellano.bimx.connector.enums.OperationResultCode

class IssueExportEndedEvent(val result: OperationResultCode)
