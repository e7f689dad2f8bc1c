/*
 * Shows the open-URL password dialog and records the user's choice in objects shared with the
 * caller. Cancelling stops the model's download or update, and submitting stores the password and
 * marks it for use. Both paths clear the waiting flag.
 */
package com.bellano.bimxlab

import com.bellano.bimx.connector.ModelBrowserDataConnector
import com.bellano.bimx.connector.data.ModelID
import com.bellano.bimx.connector.data.OpenUrlPasswordAlertResult
import kotlin.jvm.internal.Ref
import x2.OpenUrlPasswordDialogs

internal fun passwordDialogCoroutine(
    application: BIMxApplication,
    modelName: String,
    modelId: ModelID,
    waiting: Ref.BooleanRef,
    openUrlPasswordAlertResult: OpenUrlPasswordAlertResult
) {
    val fragmentManager = application.activity?.supportFragmentManager
    OpenUrlPasswordDialogs.show(
        fragmentManager,
        {
            // On cancel the flag is cleared first, then the download or update is cancelled; this
            // needs dataAddress to be set.
            waiting.element = false
            ModelBrowserDataConnector.INSTANCE.cancelDownloadOrUpdateOfModel(
                modelId,
                application.dataAddress!!
            )
        },
        { insertedPassword: String ->
            openUrlPasswordAlertResult.usePassword = true
            openUrlPasswordAlertResult.password = insertedPassword
            // The flag is cleared only after the result fields are filled, so a reader that sees
            // it cleared finds the password already stored.
            waiting.element = false
        },
        modelName,
        modelId
    )
}
