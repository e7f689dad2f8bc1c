/*
 * Finds the 3D item most relevant to a marker's 2D page and opens it, or reports why it cannot.
 * After a one-second pause, it narrows the search to the drawing's zoom rectangle when the page
 * holds a drawing. It then queries the current session and hands the result to an app-scoped
 * coroutine.
 */
package com.bellano.bimxlab.viewer2D.fragment

import android.graphics.RectF
import com.bellano.bimx.connector.PubItem2DPageDataConnector
import com.bellano.bimx.connector.PubItem2dBookDataConnector
import com.bellano.bimx.connector.contentspecification.PubItem2dPageContentSpecWithDrawing
import com.bellano.bimx.connector.contentspecification.PubItem3dContentSpecWithVisualState
import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress
import com.bellano.bimx.connector.enums.OperationResultCode
import com.bellano.bimxlab.AppScope
import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.utils.manager.AppSingletons
import com.bellano.bimxlab.utils.manager.AuthManager
import com.bellano.bimxlab.utils.manager.FragmentNavigator
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import event.MarkerPopUpOpen3DEvent
import java.util.UUID

private suspend fun Viewer2DFragment.markerPopUpOpen3DCoroutine(event: MarkerPopUpOpen3DEvent) {
    delay(1000)
    var boundingBoxRect = RectF()

    // Narrow the search to the drawing's zoom rect when the page shows a drawing
    val contentSpecWithDrawing = event.page().contentSpec as? PubItem2dPageContentSpecWithDrawing
    // If the page has no drawing, or no page handle can be made, the empty RectF is passed on
    // unchanged.
    if (contentSpecWithDrawing != null) {
        PubItem2DPageDataConnector.createHandleWith(
            contentSpecWithDrawing.address
        )?.let { pageDataHandle ->
            boundingBoxRect = PubItem2DPageDataConnector.getDrawingZoomRectOf(
                pageDataHandle,
                contentSpecWithDrawing.drawingId
            )
        }
    }

    // The page's own address is both the search source and, below, the address given to the found
    // 3D item.
    val operationResult = PubItem2dBookDataConnector.findMostRelevant3dTo(
        event.page().contentSpec.address,
        boundingBoxRect,
        AppSingletons.currentSession()
    )

    // Result handling runs in a coroutine launched in AppScope, so this function returns without
    // waiting for navigation or dialogs.
    AppScope.scope().launch {
        if (operationResult.resultCode == OperationResultCode.eSuccess) {
            // On success the result object is read as the UUID of the target 3D item, and the
            // visual state is left null.
            val navigateTo3dItemContentSpec = PubItem3dContentSpecWithVisualState(
                PublisherItemDataAddress(
                    event.page().contentSpec.address,
                    operationResult.resultObject as UUID
                ), null
            )
            FragmentNavigator.navigateToItem(
                findNavController(),
                parentFragmentManager,
                navigateTo3dItemContentSpec
            )
        } else {
            (activity as? MainActivity)?.hideOverlay()
            // Only the two bounding-box failures get a dialog; any other failure code ends
            // silently after the progress call.
            if (operationResult.resultCode == OperationResultCode.eFailureModelBoundingBoxMissing) {
                AuthManager.showBoundingBoxMissingDialog(resources, parentFragmentManager)
            } else if (operationResult.resultCode == OperationResultCode.eFailureModelBoundingBoxInvalid) {
                AuthManager.showBoundingBoxInvalidDialog(resources, parentFragmentManager)
            }
        }
    }

}
