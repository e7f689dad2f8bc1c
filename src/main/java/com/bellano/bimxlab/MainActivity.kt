/*
 * The single host activity: its layout holds the side panels and the navigation host of the
 * screens. It hands a granted camera permission of the VR viewer on as an event.
 */
package com.bellano.bimxlab

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.bellano.bimx.connector.handles.LicenseHandle
import com.bellano.bimx.connector.handles.SessionListHandle
import com.bellano.bimxlab.VR.fragment.VRFragment
import com.bellano.bimxlab.base.hideView
import com.bellano.bimxlab.base.showView
import com.bellano.bimxlab.notification.BIMxFirebaseMessagingService
import com.bellano.bimxlab.utils.feature.FeatureState
import com.bellano.bimxlab.utils.manager.UserManager
import events.CameraPermissionGrantedEvent
import org.greenrobot.eventbus.EventBus

class MainActivity : AppCompatActivity() {

    /** The application's licence handle, for the licence checks of the screens. */
    val licenseProvider: LicenseHandle
        get() = (application as BIMxApplication).licenseContext

    /** Whether the screen is given over to the VR viewer. */
    var isVrModeActive = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        (application as BIMxApplication).activity = this
    }

    /** Shows the progress indicator over the screen. */
    fun setProgressVisible() {
        findViewById<View>(R.id.progressBar).showView()
    }

    /** Whether the progress indicator covers the screen. */
    fun isOverlayShown(): Boolean = findViewById<View>(R.id.progressBar).visibility == View.VISIBLE

    fun hideOverlay() {
        findViewById<View>(R.id.progressBar).hideView()
    }

    /** VR mode hides the action bar, so that the viewer has the whole screen. */
    fun setVrMode(active: Boolean) {
        isVrModeActive = active
        if (active) supportActionBar?.hide() else supportActionBar?.show()
    }

    /** Shows the navigation (the action bar) again. */
    fun setNavigationVisible() {
        supportActionBar?.show()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == VRFragment.getCameraPermissionRequestCode() &&
            grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
        ) {
            EventBus.getDefault().post(CameraPermissionGrantedEvent())
        }
    }

    fun isMailboxShown(): Boolean = FeatureState.isMailboxOpen()

    /** Pops the screens back to the start destination (inclusive: that one too). */
    fun resetNavigation(inclusive: Boolean) {
        val navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        navController.popBackStack(navController.graph.startDestinationId, inclusive)
    }

    /** Clears the message notifications and the unread badge. */
    fun clearMessageState() {
        BIMxFirebaseMessagingService.updateBadge(0, this)
    }

    fun getSessionListHandle(): SessionListHandle = (application as BIMxApplication).sessions

    fun getUserManager() = UserManager(application as BIMxApplication)

    override fun onDestroy() {
        val app = application as BIMxApplication
        if (app.activity === this) app.activity = null
        super.onDestroy()
    }
}
