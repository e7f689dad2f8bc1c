/*
 * An import finished with this result; carries the number of imports still in progress.
 */
package l1

import com.bellano.bimx.connector.enums.OperationResultCode

class ImportFinishedEvent(val resultCode: OperationResultCode, val remainingImportsInProgress: Int)
