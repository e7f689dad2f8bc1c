/*
 * Tests the VR screen reached through MainActivity's navigation host. It covers opening the screen
 * with a content id, setting up the viewer once its SurfaceView's surface exists, the
 * camera-permission flow that leads to the camera destination, QR scan outcomes, and leaving by
 * the exit button or by back. Each test clears the default EventBus instance and the stored
 * cardboard session, then launches a fresh activity, and open() navigates to the VR destination
 * and returns its fragment. Viewer set-up runs in coroutines on the application's background and
 * main scopes, so createSurface fires the surface callbacks and then polls until neither scope has
 * running child jobs.
 */
package com.bellano.bimxlab

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bellano.bimxlab.VR.fragment.VRFragment
import com.bellano.bimxlab.VR.fragment.VRFragmentArgs
import com.bellano.bimxlab.utils.manager.AppSingletons
import dialog.AlertDialogFragment
import events.CardboardQrCodeScanSkippedEvent
import events.CardboardQrCodeScannedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import viewmodel.VRViewModel

@RunWith(RobolectricTestRunner::class)
class VRTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    @Before
    fun launch() {
        // Other test classes leave activities registered on the default EventBus.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Cleared so that each test starts without a cardboard session left by an earlier one.
        AppSingletons.setCardboardSession(null)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
    }

    @After
    fun finish() {
        controller.destroy()
    }

    private fun open(): VRFragment {
        // The arguments carry the content id "house", which the view model is expected to expose
        // as contentId.
        host.navController.navigate(R.id.vrDestination, VRFragmentArgs("house").toBundle())
        idle()
        // The host's primary navigation fragment is the destination just navigated to.
        return host.childFragmentManager.primaryNavigationFragment as VRFragment
    }

    /**
     * ViewModelProvider scoped to the fragment returns the same VRViewModel instance the fragment
     * itself uses.
     */
    private fun model(fragment: VRFragment) = ViewModelProvider(fragment)[VRViewModel::class.java]

    private fun surface(fragment: VRFragment) = fragment.requireView().findViewById<SurfaceView>(R.id.surfaceView)

    /** What the system does once the SurfaceView has its surface; then the launched work ends. */
    private fun createSurface(fragment: VRFragment, meanwhile: () -> Unit = {}) {
        // The fake holder keeps the callbacks the view registered; copying them with toList()
        // before iterating lets a callback add or remove callbacks without a concurrent
        // modification.
        val holder = shadowOf(surface(fragment)).fakeSurfaceHolder
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        // meanwhile runs after the callbacks fire but before the wait, so a test can observe or
        // interrupt set-up while it is in progress.
        meanwhile()
        // Polls up to 500 times with 10 ms sleeps, about five seconds plus looper time, and drains
        // the main looper each round so main-scope continuations can run. It returns as soon as
        // both scopes have no child jobs; otherwise it ends after the last round without failing.
        repeat(500) {
            idle()
            if (!busy(AppScope.backgroundScope()) && !busy(AppScope.mainScope())) return
            Thread.sleep(10)
        }
    }

    /**
     * A scope counts as busy while its Job has any child, that is, a launched coroutine not yet
     * complete; the !! throws if the scope's context has no Job.
     */
    private fun busy(scope: CoroutineScope) = scope.coroutineContext[Job]!!.children.any()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(fragment: VRFragment, id: Int) {
        fragment.requireView().findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
     */
    private fun shown(fragment: VRFragment, id: Int) = fragment.requireView().findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Assumes the background is a plain ColorDrawable; any other drawable fails the cast.
     */
    private fun color(view: View) = (view.background as ColorDrawable).color

    private fun destination() = host.navController.currentDestination!!.id

    private fun answerPermission(requestCode: Int, result: Int) {
        // Calls the activity's permission callback directly with a single camera entry, as the
        // system would after the user answers, then drains the looper.
        activity.onRequestPermissionsResult(requestCode, arrayOf(Manifest.permission.CAMERA), intArrayOf(result))
        idle()
    }

    @Test
    fun theViewerTakesTheModelAndIsSetUpWhenItsSurfaceIsCreated() {
        val fragment = open()
        val viewer = model(fragment)
        // Landscape must already be forced on opening, before any surface exists.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertEquals("house", viewer.contentId)

        // After 200 ms the set-up must still hold the surface mutex, and once both scopes are idle
        // it must have released it.
        createSurface(fragment) {
            Thread.sleep(200)
            assertTrue(AppSingletons.getSurfaceMutex().isLocked)
        }
        assertFalse(AppSingletons.getSurfaceMutex().isLocked)
        assertTrue(viewer.isCardboardReady())
        assertTrue(viewer.isRendering)
        assertTrue(activity.isVrModeActive)
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals(ContextCompat.getColor(activity, R.color.vrBackground), color(surface(fragment)))
    }

    @Test
    fun leavingWhileTheViewerIsSetUpEndsTheSetupQuietly() {
        val fragment = open()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        var thrown: Throwable? = null
        // Installs a handler that records anything uncaught on this thread, so an exception
        // escaping the interrupted set-up fails the test at the end; the original handler is
        // restored in finally.
        thread.setUncaughtExceptionHandler { _, e -> thrown = e }
        try {
            createSurface(fragment) {
                Thread.sleep(200)
                // Runs one queued main-looper task so set-up advances partway before the screen is
                // exited.
                shadowOf(Looper.getMainLooper()).runOneTask()
                fragment.requireView().findViewById<View>(R.id.exitButton).performClick()
                // Executing pending transactions makes the exit's navigation take effect now, so
                // the fragment is gone while set-up is still running.
                host.childFragmentManager.executePendingTransactions()
                assertFalse(fragment.isAdded)
            }
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
        assertNull(thrown)
    }

    @Test
    fun aReadyViewerIsNotSetUpAgainAndTakesTouchReleasesInScreenCoordinates() {
        val fragment = open()
        val viewer = model(fragment)
        createSurface(fragment)
        val session = AppSingletons.getCardboardSession()
        // Rendering is switched off by hand so the second createSurface can show that set-up is
        // skipped: it must leave rendering off and keep the same session.
        viewer.setRendering(false)

        createSurface(fragment)
        assertFalse(viewer.isRendering)
        assertSame(session, AppSingletons.getCardboardSession())

        val decor = activity.window.decorView
        // A press alone records nothing; only the release stores its point, in the same
        // coordinates that were given to the decor view.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 200f, 0))
        assertNull(viewer.lastTouch)
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100f, 200f, 0))
        assertEquals(PointF(100f, 200f), viewer.lastTouch)
    }

    @Test
    fun startAsksForTheCameraAndTheGrantPausesTheViewerAndOpensTheCamera() {
        val fragment = open()
        // The toggle shows the start panel and the hide-info button together, and hide-info hides
        // both.
        click(fragment, R.id.toggleButton)
        assertTrue(shown(fragment, R.id.startPanel) && shown(fragment, R.id.hideInfoButton))
        click(fragment, R.id.hideInfoButton)
        assertFalse(shown(fragment, R.id.startPanel) || shown(fragment, R.id.hideInfoButton))
        click(fragment, R.id.toggleButton)

        // Tapping the start panel hides both views and requests only the camera permission, under
        // request code 2.
        click(fragment, R.id.startPanel)
        assertFalse(shown(fragment, R.id.startPanel) || shown(fragment, R.id.hideInfoButton))
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(2, request.requestCode)
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // A grant for that request code pauses the viewer and navigates to the camera destination.
        answerPermission(2, PackageManager.PERMISSION_GRANTED)
        assertTrue(model(fragment).isPaused)
        assertEquals(R.id.cameraDestination, destination())
    }

    @Test
    fun aDeniedOrOtherPermissionResultStaysAndAHeldPermissionOpensTheCameraAtOnce() {
        val fragment = open()
        click(fragment, R.id.toggleButton)
        click(fragment, R.id.startPanel)
        val request = shadowOf(activity).lastRequestedPermission
        answerPermission(2, PackageManager.PERMISSION_DENIED)
        // A denial, or a grant under a different request code, keeps the VR screen and leaves the
        // viewer unpaused.
        answerPermission(3, PackageManager.PERMISSION_GRANTED)
        assertEquals(R.id.vrDestination, destination())
        assertFalse(model(fragment).isPaused)

        // With the permission already held, no new request is made, since the last request stays
        // the same object, and the camera opens at once.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        click(fragment, R.id.toggleButton)
        click(fragment, R.id.startPanel)
        assertSame(request, shadowOf(activity).lastRequestedPermission)
        assertTrue(model(fragment).isPaused)
        assertEquals(R.id.cameraDestination, destination())
    }

    @Test
    fun aScannedCodeCompletesTheScanWithTheDialogAndASkippedOneWithout() {
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val fragment = open()
        val viewer = model(fragment)
        click(fragment, R.id.toggleButton)
        click(fragment, R.id.startPanel)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.vrDestination, destination())

        // A skipped scan resumes the viewer and shows no dialog.
        EventBus.getDefault().post(CardboardQrCodeScanSkippedEvent())
        idle()
        assertFalse(viewer.isPaused)
        assertNull(host.childFragmentManager.findFragmentByTag(AlertDialogFragment.TAG))

        // The viewer is paused again by hand so the scanned event's resume can be observed; that
        // event must also clear scanning and show the AlertDialogFragment in the host's child
        // manager.
        viewer.pauseViewer()
        EventBus.getDefault().post(CardboardQrCodeScannedEvent())
        idle()
        assertFalse(viewer.isPaused || viewer.isScanning)
        val dialog = host.childFragmentManager.findFragmentByTag(AlertDialogFragment.TAG) as AlertDialogFragment
        assertTrue(dialog.dialog!!.isShowing)
    }

    @Test
    fun backAndExitRestoreTheScreenAndLeaveAndTheViewerIsReleased() {
        // Runs the same checks twice, once leaving by the exit button and once by system back,
        // each time on a freshly opened screen whose viewer has been set up.
        for (leave in listOf({ f: VRFragment -> click(f, R.id.exitButton) }, { _: VRFragment ->
            activity.onBackPressedDispatcher.onBackPressed(); idle() })) {
            val fragment = open()
            val viewer = model(fragment)
            val surface = surface(fragment)
            createSurface(fragment)

            leave(fragment)
            // Leaving must restore unspecified orientation, reset the surface color to the default
            // background, return to the start destination and release the viewer.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
            assertEquals(ContextCompat.getColor(activity, R.color.default_background), color(surface))
            assertEquals(R.id.licenseResetDestination, destination())
            assertFalse(viewer.isCardboardReady() || viewer.isRendering)
        }
    }
}
