/*
 * Announces on the default EventBus that an import began, with the count of imports still in
 * progress.
 */
package com.bellano.bimxlab

import l1.ImportStartedEvent
import org.greenrobot.eventbus.EventBus

internal fun importStartedCallbackCoroutine(remainingImportsInProgress: Int) {
    EventBus.getDefault().post(ImportStartedEvent(remainingImportsInProgress))
}
