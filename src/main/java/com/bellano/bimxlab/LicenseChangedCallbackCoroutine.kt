/*
 * Posts a license-changed event and then a license-state event to the default EventBus, in that
 * order.
 */
package com.bellano.bimxlab

import l1.LicenseChangedEvent
import l1.LicenseStateEvent
import org.greenrobot.eventbus.EventBus

internal fun licenseChangedCallbackCoroutine() {
    EventBus.getDefault().post(LicenseChangedEvent())
    EventBus.getDefault().post(LicenseStateEvent())
}
