/*
 * Hosts a Cardboard VR viewer on a SurfaceView, forcing landscape while its view exists and
 * handing the surface, touches and content id to VRViewModel. When the surface is created, the
 * surface mutex is taken on a background scope, the surface is attached on the main thread while
 * the mutex is held, and, if
 * Cardboard is not ready, native initialization and viewer setup run in the background before the
 * main scope turns rendering on. The start panel leads through a camera permission check to the
 * camera screen, and the QR scan outcome returns as EventBus events that finish the scan in the
 * view model. Back and exit both undo orientation and background before navigating up.
 */
package com.bellano.bimxlab.VR.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.Keep
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bellano.bimxlab.AppScope
import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.fragment.BaseFragment2
import com.bellano.bimxlab.base.hideView
import com.bellano.bimxlab.base.showView
import com.bellano.bimxlab.utils.manager.AppSingletons
import com.bellano.bimxlab.utils.manager.AuthManager
import com.bellano.bimxlab.utils.manager.FragmentNavigator
import viewmodel.VRViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import events.CameraPermissionGrantedEvent
import events.CardboardQrCodeScanSkippedEvent
import events.CardboardQrCodeScannedEvent
import org.greenrobot.eventbus.Subscribe
import databinding.VrFragmentBinding

/**
 * Fragment for VR content viewing in a Cardboard viewer.
 *
 * Manages the viewer surface, coordinates the camera permission,
 * and handles the screen orientation.
 */
class VRFragment : BaseFragment2(), SurfaceHolder.Callback2 {
    /**
     * Request code 2 is passed to requestPermissions and exposed through the getter so other code
     * can match the permission result to this request.
     */
    companion object {
        private const val CAMERA_PERMISSION_REQUEST_CODE = 2
        fun getCameraPermissionRequestCode() = CAMERA_PERMISSION_REQUEST_CODE
    }

    /**
     * Set in onCreateView and cleared only in onDestroy; every access uses safe calls, so UI
     * updates after clearing become no-ops.
     */
    private var binding: VrFragmentBinding? = null
    /**
     * Assigned in initViewer; surfaceDestroyed and onDestroy read it without a check, so they rely
     * on initViewer having run.
     */
    private lateinit var viewModel: VRViewModel

    @Keep
    private external fun initializeCardboard(context: Context)

    @Keep
    private external fun switchViewer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VrFragmentBinding.inflate(inflater, container, false)

        // Landscape is forced as soon as the view is built and is undone only in handleBack.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewer()
    }

    fun initViewer() {
        setupBackPressedCallback()
        setupClickListeners()

        // The surface callback is registered before viewModel is assigned, but surfaceCreated
        // reads viewModel only inside coroutines.
        binding?.surfaceView?.holder?.addCallback(this)
        viewModel = ViewModelProvider(this)[VRViewModel::class.java]

        // With no arguments, no content id is set.
        arguments?.let { bundle ->
            val args = VRFragmentArgs.fromBundle(bundle)
            viewModel.setContentId(args.modelId)
        }
    }

    /**
     * Attaches the surface to the viewer under the shared surface lock and, if the
     * viewer is not ready yet, initializes Cardboard in the background before
     * switching back to the main scope to update the UI.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        AppScope.backgroundScope().launch {
            val mutex = AppSingletons.getSurfaceMutex()
            mutex.withLock {
                withContext(Dispatchers.Main) {
                    viewModel.attachSurface(holder.surface)
                    setupTouchListener()

                    // Stops before parentFragmentManager is used by restoreMainActivity, which
                    // throws once the fragment is no longer associated with a manager.
                    if (!isAdded) return@withContext
                    // When Cardboard is already ready, none of the steps below run, so the
                    // rendering flag is left as it is.
                    if (!viewModel.isCardboardReady()) {
                        restoreMainActivity()
                        // The context is captured once here, and the native initialization and
                        // viewer setup run with it off the main thread.
                        context?.let { ctx ->
                            AppScope.backgroundScope().launch {
                                initializeCardboard(ctx)
                                viewModel.setupViewer(ctx)
                                // UI work returns to the main scope after the blocking setup
                                // finishes.
                                AppScope.mainScope().launch {
                                    // The user may have left during setup; the fragment then has
                                    // no manager to look up the host through.
                                    if (isAdded) resetMainActivity()
                                    // The context is read again because the fragment may have been
                                    // detached during setup; then the background color is skipped,
                                    // but rendering is still turned on.
                                    context?.let { ctx ->
                                        binding?.surfaceView?.setBackgroundColor(
                                            ContextCompat.getColor(
                                                ctx,
                                                R.color.vrBackground
                                            )
                                        )
                                    }
                                    viewModel.setRendering(true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Size and format changes are ignored here.
     */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    /**
     * Redraw requests are ignored here.
     */
    override fun surfaceRedrawNeeded(holder: SurfaceHolder) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Tells the view model that the surface attached in surfaceCreated is gone.
        viewModel.onSurfaceDestroyed()
    }

    override fun onDestroyView() {
        // Unregistered with the view so that the SurfaceView stops reporting to this fragment.
        binding?.surfaceView?.holder?.removeCallback(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The viewer is released when the fragment itself is destroyed, not when only its view is.
        viewModel.release()
        super.onDestroy()
        binding = null
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener() {
        // The listener is installed only if a Cardboard session already exists when the surface is
        // attached; otherwise, touches on the surface get no handler from here.
        if (AppSingletons.getCardboardSession() != null && context != null) {
            binding?.surfaceView?.setOnTouchListener(::handleTouch)
        }
    }

    private fun setupBackPressedCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; while it is
        // enabled, every back press goes to handleBack.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    private fun setupClickListeners() {
        binding?.exitButton?.let { showView(it) }
        binding?.exitButton?.setOnClickListener(::onExitClick)
        binding?.toggleButton?.let { showView(it) }
        binding?.toggleButton?.setOnClickListener(::onToggleClick)
        binding?.startPanel?.setOnClickListener(::onStartClick)
    }

    /**
     * Handles touch events on the VR surface.
     * Triggers interaction events on touch release.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        // Only the release is forwarded, using raw screen coordinates rather than coordinates
        // relative to the view.
        if (event.action == MotionEvent.ACTION_UP) {
            viewModel.onTouchAt(PointF(event.rawX, event.rawY))
        }
        // Consuming every event, including ACTION_DOWN, is what keeps the matching ACTION_UP
        // coming to this listener.
        return true
    }

    /**
     * Called when user presses the exit button.
     * Handles back navigation.
     */
    private fun onExitClick(view: View) {
        handleBack()
    }

    /**
     * Called when user presses the toggle button.
     * Shows the start panel and the hide info button and sets up its click listener.
     */
    private fun onToggleClick(view: View) {
        binding?.startPanel?.let { showView(it) }
        binding?.hideInfoButton?.let { showView(it) }
        // Calling setOnClickListener on each toggle replaces the earlier listener, so no
        // duplicates pile up.
        binding?.hideInfoButton?.setOnClickListener(::onHideInfoClick)
    }

    /**
     * Called when user presses the hide info button.
     * Hides the start panel and the hide info button.
     */
    private fun onHideInfoClick(view: View) {
        // Here, view is the hide info button itself.
        hideView(view)
        binding?.startPanel?.let { hideView(it) }
    }

    /**
     * Called when user presses the start panel.
     * Hides the start panel and the hide info button and checks the camera permission.
     */
    private fun onStartClick(view: View) {
        // Here, view is the start panel itself.
        hideView(view)
        binding?.hideInfoButton?.let { hideView(it) }
        checkCameraPermission()
    }

    /**
     * Updates the main activity once the viewer has been initialized.
     */
    private fun resetMainActivity() {
        // The safe cast yields null when the host is not a MainActivity, and the call is then
        // skipped.
        val activity = FragmentNavigator.findHostFragment(parentFragmentManager)
            ?.activity as? MainActivity
        activity?.setNavigationVisible()
    }

    private fun hasCameraPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Requests the camera permission through the main activity.
     * A granted permission arrives through [onCameraPermissionGrantedEvent].
     */
    private fun requestCameraPermission() {
        val permissions = arrayOf(Manifest.permission.CAMERA)
        // The request goes through the activity, so the result reaches the activity's permission
        // callback with this request code, not this fragment.
        ActivityCompat.requestPermissions(
            (activity as MainActivity),
            permissions,
            CAMERA_PERMISSION_REQUEST_CODE
        )
    }

    /**
     * Continues the workflow leading to the camera.
     * Pauses the viewer and navigates to the camera screen.
     */
    private fun proceedWithCamera() {
        // The viewer is paused before leaving, so it is not running while the camera screen is
        // shown.
        viewModel.pauseViewer()
        FragmentNavigator.navigateToCamera(findNavController())
    }

    /**
     * Checks if the user has granted permission to use the camera.
     * If permission is granted, it continues the workflow leading to the camera.
     * If permission not granted, it starts a permission process to get it.
     */
    private fun checkCameraPermission() {
        // A denied or pending permission ends the flow here; only a granted one leads to the
        // camera.
        if (!hasCameraPermission()) {
            requestCameraPermission()
            return
        }
        proceedWithCamera()
    }

    /**
     * Continues the workflow leading to the camera once the permission is granted.
     */
    @Subscribe
    fun onCameraPermissionGrantedEvent(event: CameraPermissionGrantedEvent) {
        // The permission is not checked again here; the event is taken as the grant.
        proceedWithCamera()
    }

    /**
     * Sets main activity to VR mode unless it is already active.
     */
    private fun restoreMainActivity() {
        val activity = FragmentNavigator.findHostFragment(parentFragmentManager)
            ?.activity as? MainActivity
        if (activity != null) {
            if (!activity.isVrModeActive) {
                activity.setVrMode(true)
            }
        }
    }

    /**
     * Resets background color, resets the screen orientation, and navigates to the previous fragment.
     */
    private fun handleBack() {
        // UNSPECIFIED hands orientation back to the system after the forced landscape.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        context?.let {
            // Restores the default color that replaced the VR background set once the viewer was
            // ready.
            binding?.surfaceView?.setBackgroundColor(ContextCompat.getColor(it, R.color.default_background))
        }
        findNavController().navigateUp()
    }

    /**
     * Updates the viewer state after a Cardboard QR code was scanned and shows a dialog.
     */
    @Subscribe
    fun onCardboardQrCodeScannedEvent(event: CardboardQrCodeScannedEvent) {
        // beginScan and completeScan run back to back, while a skipped scan calls only
        // completeScan.
        viewModel.beginScan()
        viewModel.completeScan()
        // The dialog is shown in the parent fragment manager after the scan is completed.
        AuthManager.showViewerSetUpDialog(resources, parentFragmentManager)
    }

    /**
     * Informs VRViewModel how to continue the workflow with the VRViewer.
     */
    @Subscribe
    fun onCardboardQrCodeScanSkippedEvent(event: CardboardQrCodeScanSkippedEvent) {
        // A skipped scan still completes the scan step, with no dialog shown.
        viewModel.completeScan()
    }
}
