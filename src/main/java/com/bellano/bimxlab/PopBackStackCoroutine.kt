/*
 * Navigates back to the license-reset destination through the activity's topmost fragment, keeping
 * that destination on the stack.
 */
package com.bellano.bimxlab

import androidx.navigation.fragment.findNavController

internal fun popBackStackCoroutine(application: BIMxApplication) {
    val currentFragment = application.activity
        ?.supportFragmentManager
        ?.fragments
        ?.lastOrNull()

    // Every step is null-safe, so a missing activity or an empty fragment list makes this do
    // nothing.
    currentFragment
        ?.findNavController()
        ?.popBackStack(ResourceIds.id.licenseResetDestination, false)
}
