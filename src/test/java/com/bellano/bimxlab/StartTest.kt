/*
 * Launches MainActivity under Robolectric and checks the start-up wiring. The application must be
 * registered as the global instance and as the context provider, and the activity must be attached
 * to it. The six engine handles created at start must have distinct ids, the smallest of them not
 * zero, and navigation must begin at the license-reset destination. Destroying the activity must
 * detach it from the application.
 */
package com.bellano.bimxlab

import androidx.navigation.fragment.NavHostFragment
import com.bellano.bimx.BaseApplication
import com.bellano.bimx.platformconnector.ApplicationContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun applicationCreatesTheEngineStateAndMainActivityLaunches() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val app = activity.application as BIMxApplication

        assertSame(app, BaseApplication.getInstance())
        assertSame(app, ApplicationContextProvider.appContext)
        assertSame(activity, app.activity)
        val ids = listOf(app.sessions, app.licenseContext, app.userPreferencesStorage, app.extensionsContext, app.clientId,
            app.dataAddress!!.hyperModelListId).map { it.getID() }
        // A list whose size differs from the size of its set has at least two handles sharing an
        // id.
        assertEquals(ids.size, ids.toSet().size)
        assertNotEquals(0L, ids.min())

        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.licenseResetDestination, host.navController.currentDestination!!.id)

        controller.destroy()
        // Destroy must also clear the application's reference to the activity.
        assertNull(app.activity)
    }
}
