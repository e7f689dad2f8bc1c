/*
 * Navigation through the main nav graph, and the hand-over of addresses to the browser.
 */
package com.bellano.bimxlab.utils.manager

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.NavController
import com.bellano.bimxlab.R

object FragmentNavigator {

    fun navigateToHelp(navController: NavController) {
        navController.navigate(R.id.helpDestination)
    }

    object Browser {
        /** Opens the address in the user's browser. */
        fun openUrl(context: Context?, url: String) {
            context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
