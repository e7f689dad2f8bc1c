/*
 * The single host activity: its layout holds the side panels and the navigation host of the
 * screens.
 */
package com.bellano.bimxlab

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.bellano.bimx.connector.handles.LicenseHandle
import com.bellano.bimx.connector.handles.SessionListHandle
import com.bellano.bimxlab.base.hideView
import com.bellano.bimxlab.base.showView
import com.bellano.bimxlab.notification.BIMxFirebaseMessagingService
import com.bellano.bimxlab.utils.feature.FeatureState
import com.bellano.bimxlab.utils.manager.UserManager

class MainActivity : AppCompatActivity() {

    /** The application's licence handle, for the licence checks of the screens. */
    val licenseProvider: LicenseHandle
        get() = (application as BIMxApplication).licenseContext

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
