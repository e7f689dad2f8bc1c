/*
 * Navigation through the main nav graph, and the hand-over of addresses to the browser.
 */
package com.bellano.bimxlab.utils.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.bellano.bimxlab.R

object FragmentNavigator {

    fun navigateToHelp(navController: NavController) {
        navController.navigate(R.id.helpDestination)
    }

    /** The camera screen, which scans the QR code of a Cardboard viewer. */
    fun navigateToCamera(navController: NavController) {
        navController.navigate(R.id.cameraDestination)
    }

    /**
     * The fragment that leads the manager's screens: in the activity's manager the NavHostFragment,
     * in the NavHostFragment's own manager the current destination.
     */
    fun findHostFragment(fragmentManager: FragmentManager): Fragment? = fragmentManager.primaryNavigationFragment

    object Browser {
        /** Opens the address in the user's browser. */
        fun openUrl(context: Context?, url: String) {
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
