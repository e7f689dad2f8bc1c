/*
 * The export screen has closed with this result; for the screen below it.
 */
package events

import com.bellano.bimx.connector.enums.OperationResultCode

class IssueExportBackEvent(val result: OperationResultCode)
