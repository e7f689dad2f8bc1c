/*
 * Starts installing an extension from a URL string and reports the outcome as EventBus events.
 * Loading is handed to ExtensionsConnector together with a callback, so the result arrives later
 * in onExtensionLoaded rather than as a return value.
 */
package com.bellano.bimxlab

import com.bellano.bimx.connector.ExtensionsConnector
import com.bellano.bimx.connector.data.Extension
import java.net.URI
import kotlinx.coroutines.launch
import l1.ExtensionInstallFailedEvent
import l1.ExtensionInstalledEvent
import l1.ExtensionLoadFailedEvent
import org.greenrobot.eventbus.EventBus

internal fun installExtensionCoroutine(
    urlString: String,
    application: BIMxApplication
) {
    val url = runCatching { URI.create(urlString) }.getOrNull() ?: run {
        EventBus.getDefault().post(ExtensionLoadFailedEvent())
        return
    }
    ExtensionsConnector.INSTANCE.loadExtensionAtUrl(url, application.extensionsContext, ::onExtensionLoaded)
}

private fun onExtensionLoaded(extension: Extension?, errorMessage: String) {
    // The event is posted from a coroutine on the application scope. A null extension counts as a
    // failed install; otherwise the event carries the extension's name.
    AppScope.scope().launch {
        if (extension != null) {
            EventBus.getDefault().post(ExtensionInstalledEvent(extension.name))
        } else {
            EventBus.getDefault().post(ExtensionInstallFailedEvent())
        }
    }
}
