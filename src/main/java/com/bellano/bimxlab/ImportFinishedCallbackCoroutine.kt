/*
 * Forwards an import-finished notification to the default EventBus, carrying the result code and
 * the number of imports still running.
 */
package com.bellano.bimxlab

import com.bellano.bimx.connector.enums.OperationResultCode
import l1.ImportFinishedEvent
import org.greenrobot.eventbus.EventBus

internal fun importFinishedCallbackCoroutine(
    resultCode: OperationResultCode,
    remainingImportsInProgress: Int
) {
    EventBus.getDefault().post(
            ImportFinishedEvent(resultCode, remainingImportsInProgress)
    )
}
