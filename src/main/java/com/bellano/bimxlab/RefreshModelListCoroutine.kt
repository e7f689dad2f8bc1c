/*
 * Asks the model browser connector to refresh its model list for the application's data address.
 */
package com.bellano.bimxlab

import com.bellano.bimx.connector.ModelBrowserDataConnector

internal fun refreshModelListCoroutine(application: BIMxApplication) {
    // This throws if the data address has not been set yet.
    val dataAddress = application.dataAddress!!
    ModelBrowserDataConnector.INSTANCE.refreshModelList(dataAddress, false)
}
