/*
 * Stand-in for the VR viewer of the headset SDK and its renderer (a device and a renderer, which
 * are not rebuilt here): it draws nothing, and records what the VR screen hands it and the state
 * that the screen asks for, so that the screen's jobs run.
 */
package viewmodel

import android.content.Context
import android.graphics.PointF
import android.view.Surface
import androidx.lifecycle.ViewModel
import com.bellano.bimxlab.utils.manager.AppSingletons

class VRViewModel : ViewModel() {
    var contentId: String? = null
        private set
    /** The surface of the host's holder (none where the host gives none). */
    var surface: Surface? = null
        private set
    /** Set up on a background thread, read on the main thread. */
    @Volatile
    private var cardboardReady = false
    var isRendering = false
        private set
    var isPaused = false
        private set
    var isScanning = false
        private set
    /** Where the last tap fell, in screen coordinates. */
    var lastTouch: PointF? = null
        private set

    fun setContentId(id: String) {
        contentId = id
    }

    fun attachSurface(surface: Surface?) {
        this.surface = surface
    }

    fun isCardboardReady(): Boolean = cardboardReady

    /** Sets the viewer up on the Cardboard session, which the SDK opens if none exists yet. */
    fun setupViewer(context: Context) {
        if (AppSingletons.getCardboardSession() == null) AppSingletons.setCardboardSession(Any())
        cardboardReady = true
    }

    fun setRendering(on: Boolean) {
        isRendering = on
    }

    fun onSurfaceDestroyed() {
        surface = null
    }

    fun onTouchAt(point: PointF) {
        lastTouch = point
    }

    /** Pauses the viewer while the camera screen scans a viewer's QR code. */
    fun pauseViewer() {
        isPaused = true
    }

    fun beginScan() {
        isScanning = true
    }

    /** Ends the scan and resumes the paused viewer. */
    fun completeScan() {
        isScanning = false
        isPaused = false
    }

    /** Frees the viewer: no surface, no rendering, not set up. */
    fun release() {
        surface = null
        isRendering = false
        cardboardReady = false
    }
}
