/*
 * Drives a presentation overlay that steps through a list of items, either as a timed 2D slideshow
 * or as a 3D animation scrubbed with a slider. setItems or bind must run first, because they store
 * the navigation controller and fragment manager that showItem needs, then wire the listeners and
 * the slider through setup. Playback state lives in the view model object. A main-thread Handler
 * runs two callbacks, one that fades the controls out after a delay and one that advances the
 * slideshow. EventBus handlers follow 3D progress, pause or resume the timer around
 * user-interaction locks and model streaming, and close tears all of this down and saves state.
 */
package com.bellano.bimxlab.presentation.view

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.bellano.bimx.connector.PubItem3dRoadshowEngineConnector
import com.bellano.bimx.connector.TestConfig
import com.bellano.bimxlab.AppScope
import com.bellano.bimxlab.BIMxApplication
import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.findActivity
import com.bellano.bimxlab.base.getRectInContent
import com.bellano.bimxlab.base.hideView
import com.bellano.bimxlab.base.makeInvisible
import com.bellano.bimxlab.base.showView
import com.bellano.bimxlab.base.view.BaseBarView
import com.bellano.bimxlab.utils.manager.AppSingletons
import com.bellano.bimxlab.utils.manager.FragmentNavigator
import databinding.OuterPresentationBinding
import databinding.PresentationBinding
import events.AnimationFinishedEvent
import events.AnimationProgressEvent
import events.ControlsVisibilityEvent
import events.PresentationExitEvent
import events.UserInteractionDisabledEvent
import events.UserInteractionEnabledEvent
import events.Viewer3DLoadedEvent
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import models.PresentationItemModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import viewmodels.ZonePopUpDetailFragment

class PresentationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseBarView(context, attrs, defStyleAttr) {

    /**
     * Assigned only in setup, which showItem relies on, so calling showItem before setItems or
     * bind throws because lateinit properties are still uninitialized.
     */
    private lateinit var navController: NavController
    private lateinit var fragmentManager: FragmentManager

    /**
     * True between UserInteractionDisabledEvent and UserInteractionEnabledEvent; while it is set,
     * neither the navigation runnable nor the streaming-finished callback reschedules the next
     * tick.
     */
    private var isAnimationInProgress = false

    /**
     * Starts as a fresh instance, but bind replaces it, so every method reads whichever object was
     * bound last.
     */
    private var viewModel = ZonePopUpDetailFragment()

    /**
     * Milliseconds before the controls auto-hide; a non-null timeout from TestConfig takes
     * precedence over the resource integer.
     */
    private val fadeOutDelay =
        TestConfig.hidePresentationControlsTimeout()
            ?: resources.getInteger(R.integer.fadeOutDelay)
    /**
     * Milliseconds between automatic slideshow steps during 2D playback.
     */
    private val automaticNavigationDelay = resources.getInteger(R.integer.automaticNavigationDelay)

    /**
     * Both runnables are posted to this main-looper handler, so removeCallbacks with the same
     * Runnable instance cancels a pending post.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    /**
     * Kept as one field instance so scheduleAutoHide and the seek listener cancel and repost the
     * same pending fade.
     */
    private val fadeOutRunnable: Runnable = Runnable {
        fadeOut(fadeDuration = 300)
    }

    /**
     * An object expression rather than a lambda, so run can repost itself through this. Each tick
     * shows the next item and then stops playback once the model is finished and not active.
     * Otherwise it reposts only when no animation lock is held, leaving
     * onEnableUserInteractionEvent or the streaming callback to restart it.
     */
    private val navigationRunnable = object : Runnable {
        override fun run() {
            viewModel.getNextItem()?.let {
                showItem(it)
                syncSliderToModel()
            }

            if (viewModel.isFinished && !viewModel.isActive) {
                stopPlayback()
            } else if (!isAnimationInProgress) {
                delayHandler.postDelayed(this, automaticNavigationDelay.toLong())
            }
        }
    }

    /**
     * Inflated and attached to this view at construction; the inner binding is bound to the same
     * root, so both bindings address one view tree.
     */
    private val outerBinding: OuterPresentationBinding =
        OuterPresentationBinding.inflate(LayoutInflater.from(context), this, true)
    private val binding: PresentationBinding = PresentationBinding.bind(outerBinding.root)


    // --- UTILS ---

    private fun progressToPosition(progress: Int): Float = progress / 10f
    /**
     * Slider progress counts tenths of a position unit: position 12.37 becomes progress 123, and
     * progressToPosition turns 123 back into 12.3, so anything below 0.1 is truncated away.
     */
    private fun positionToProgress(position: Float): Int = (position * 10).toInt()

    // --- PLAYBACK VIEW ---

    private fun revealTitle() {
        // Reached from the touch overlay while controls are visible: any streaming subscription is
        // dropped, playback stops, and the hide timer restarts before the title is shown.
        unsubscribeStreaming()

        if (viewModel.isPlaying)
            stopPlayback()

        scheduleAutoHide()

        viewModel.setTitleVisible(true)
        showView(outerBinding.title)

        // For 3D items the view model is also closed once the title is showing.
        if (viewModel.is3D)
            viewModel.close()
    }

    /**
     * Shared by setItems and bind: it stores the controllers, wires listeners and the slider,
     * makes the view visible and starts the first auto-hide countdown.
     */
    private fun setup(navController: NavController, fragmentManager: FragmentManager) {
        this.navController = navController
        this.fragmentManager = fragmentManager

        setupListeners()
        updateNavButtons()
        setupSlider()
        showView(this)

        delayHandler.postDelayed(fadeOutRunnable, fadeOutDelay.toLong())
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // When the view is fully transparent, the overlay consumes gestures, and only a tap brings
        // the controls back while letting its up event pass through. When the controls are
        // visible, any touch reveals the title and is passed on.
        outerBinding.touchOverlay.setOnTouchListener(object : OnTouchListener {
            private var downX = 0f
            private var downY = 0f

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                val shouldConsume: Boolean
                if (alpha == 0f) {
                    when (event?.action) {
                        MotionEvent.ACTION_DOWN -> {
                            downX = event.x
                            downY = event.y
                            shouldConsume = true
                        }

                        MotionEvent.ACTION_UP -> {
                            val upX = event.x
                            val upY = event.y

                            // Down at (100, 100) and up at (110, 115) gives deltas of 10 and 15,
                            // both under 20, so this counts as a tap.
                            if (isTap(downX, upX, downY, upY)) {
                                showControls()
                                shouldConsume = false
                            } else {
                                shouldConsume = true
                            }
                        }

                        else -> {
                            shouldConsume = true
                        }
                    }
                } else {
                    revealTitle()
                    shouldConsume = false
                }
                return shouldConsume
            }
        })

        binding.closeButton.setOnClickListener {
            close()
        }

        binding.restartButton.setOnClickListener {
            scheduleAutoHide()
            playFirstItem()
        }

        binding.nextButton.setOnClickListener {
            scheduleAutoHide()
            // When getNextItem returns null, nothing is shown and the slider keeps its value; only
            // the hide timer was reset.
            viewModel.getNextItem()?.let {
                showItem(it)
                syncSliderToModel()
            }
        }

        // Tapping the title replays the current item and, for 3D, also rewinds the position to
        // zero.
        outerBinding.title.setOnClickListener {
            scheduleAutoHide()
            viewModel.currentItem?.let {
                showItem(it)
            }

            if (viewModel.is3D) {
                // mute the slider listener while resetting the 3D position
                binding.slider.setOnSeekBarChangeListener(null)
                viewModel.setPosition(0f)

                // setupSlider copies the new position into progress while the listener is still
                // null and only then reattaches it, so the reset does not trigger a seekTo.
                setupSlider()
            }
        }

        // Flips the playing flag, then branches: 3D playback is driven through the view model,
        // while 2D posts the navigation tick immediately rather than after the delay.
        binding.playPauseButton.setOnClickListener {
            viewModel.setPlaying(!viewModel.isPlaying)
            updatePlayButton()
            scheduleAutoHide()

            if (viewModel.is3D) {
                if (viewModel.isPlaying) {
                    viewModel.play3D()
                } else {
                    viewModel.pause3D()
                }

                // set the slider range if the duration was not known before
                if (binding.slider.max == 0) {
                    binding.slider.max = positionToProgress(viewModel.duration)
                }

            } else { // 2D
                if (viewModel.isPlaying) {
                    delayHandler.post(navigationRunnable)
                } else {
                    delayHandler.removeCallbacks(navigationRunnable)
                }
            }
        }

        // Flips the active flag and repaints it; only 3D pushes the change on through applyActive.
        binding.activeToggle.setOnClickListener {
            viewModel.setActive(!viewModel.isActive)
            scheduleAutoHide()
            updateActiveState()

            if (viewModel.is3D) {
                viewModel.applyActive()
            }
        }
    }

    private fun updateNavButtons() {
        // With exactly one item there is nothing to restart or advance to, so both buttons are
        // hidden.
        if (viewModel.items.size == 1) {
            hideView(binding.restartButton)
            hideView(binding.nextButton)
        } else {
            showView(binding.restartButton)
            showView(binding.nextButton)
        }
    }

    /**
     * 3D uses a time range in tenths of a unit, while 2D uses one step per item, so five items
     * give a max of 4.
     */
    private fun setupSlider() {
        if (viewModel.is3D)
            binding.slider.max = positionToProgress(viewModel.duration)
        else
            binding.slider.max = viewModel.items.lastIndex

        // In both modes the initial progress comes from position converted to tenths; in 2D,
        // syncSliderToModel later overwrites it with currentIndex.
        binding.slider.progress = positionToProgress(viewModel.position)

        binding.slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Only a user's drag seeks in 3D; progress set from code, such as in
            // onAnimationProgressEvent, does not.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (viewModel.is3D) {
                    if (fromUser) viewModel.seekTo(position = progressToPosition(progress))
                } else {
                    updateThumbPosition()
                }
            }

            // Auto-hide is suspended while dragging; 3D pauses a playing animation, and 2D shows a
            // preview of the item under the thumb.
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                delayHandler.removeCallbacks(fadeOutRunnable) // stop fade-out

                if (viewModel.is3D) {
                    if (viewModel.isPlaying)
                        viewModel.pause3D()
                } else {
                    updateThumbPosition()
                    showView(binding.previewThumb)
                }
            }

            // On release the hide timer restarts. 3D resumes only if still flagged as playing,
            // while 2D jumps to the item at the released index and hides the preview.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                delayHandler.postDelayed(fadeOutRunnable, fadeOutDelay.toLong()) // restart fade-out

                if (viewModel.is3D) {
                    if (viewModel.isPlaying)
                        viewModel.play3D()
                } else {
                    seekBar?.progress?.let { playItemAt(it) }
                    makeInvisible(binding.previewThumb)
                }
            }
        })
    }

    /**
     * Used by setItems when the first item carries a gallery.
     */
    private fun activate() {
        viewModel.setActive(true)
        updateActiveState()
    }

    /**
     * Both axes must move less than 20 pixels; the test is strict, so a move of exactly 20 pixels
     * counts as a drag.
     */
    private fun isTap(downX: Float, upX: Float, downY: Float, upY: Float): Boolean {
        val deltaX = Math.abs(downX - upX)
        val deltaY = Math.abs(downY - upY)
        val threshold = 20f
        return deltaX < threshold && deltaY < threshold
    }

    /**
     * Restarts from the first item and snaps the slider to its index.
     */
    private fun playFirstItem() {
        viewModel.getFirstItem()?.let {
            showItem(it)
            syncSliderToModel()
        }
    }

    /**
     * Unlike the next button, this does not resync the slider, because the slider already sits at
     * index.
     */
    private fun playItemAt(index: Int) {
        viewModel.getItemAt(index)?.let {
            showItem(it)
        }
    }

    private fun showItem(item: PresentationItemModel) {
        // Every item switch drops the streaming subscription first, so a finished-stream callback
        // from the previous item does not reschedule navigation.
        unsubscribeStreaming()

        // Navigates by item id, then hides the title and fills it from the pageCounter format with
        // the item title.
        FragmentNavigator.navigateTo(navController, fragmentManager, item.id)
        hideView(outerBinding.title)
        viewModel.setTitleVisible(false)
        outerBinding.title.text = resources.getString(R.string.pageCounter, item.title)
    }

    private fun updatePlayButton() {
        binding.playPauseButton.text =
            resources.getString(if (viewModel.isPlaying) R.string.pause else R.string.play)
    }

    /**
     * Text colour, background and content description all follow isActive, keeping the visual and
     * accessibility state in step.
     */
    private fun updateActiveState() {
        binding.activeLabel.setTextColor(
            ResourcesCompat.getColor(
                resources,
                if (viewModel.isActive) R.color.active else R.color.inactive,
                null
            )
        )
        binding.activeToggle.background =
            ResourcesCompat.getDrawable(
                resources,
                if (viewModel.isActive) R.drawable.active else R.drawable.inactive,
                null
            )
        binding.activeToggle.contentDescription = if (viewModel.isActive) "active" else "inactive"
    }

    private fun syncSliderToModel() {
        // Writes an item index, which fits the 2D slider range set in setupSlider.
        binding.slider.progress = viewModel.currentIndex
    }

    private fun scheduleAutoHide() {
        // Removing before reposting leaves at most one fade pending from this path, so each
        // interaction restarts the full delay.
        delayHandler.removeCallbacks(fadeOutRunnable)
        delayHandler.postDelayed(fadeOutRunnable, fadeOutDelay.toLong())
    }

    /**
     * Hands the view model and the presentation flag to the host activity, but only when it is a
     * MainActivity; setItems and onSaveInstanceState both call this.
     */
    private fun updateMainActivity() {
        (findActivity(context) as? MainActivity)?.let { mainActivity ->
            mainActivity.presentationViewModel = viewModel
            mainActivity.presentationMode = true
        }
    }

    /**
     * Places the preview above the slider thumb, clamped to the slider's extent.
     */
    private fun updateThumbPosition() {
        val progress = binding.slider.progress
        val item = viewModel.getItemAt(progress)
        binding.previewImage.setImageBitmap(item?.thumbnail)
        binding.previewTitle.text = item?.title

        val sliderContentLeft = getRectInContent(binding.slider).left
        val sliderContentRight = binding.slider.right - binding.previewThumb.width
        // Centres the preview on the thumb's right edge in content coordinates: with slider left
        // 40, thumb right 200 and preview width 100 this gives 190, which is then clamped between
        // 40 and slider.right minus 100.
        val thumbOffset = binding.slider.thumb.bounds.right +
                getRectInContent(binding.slider).left -
                binding.previewThumb.width / 2f

        binding.previewThumb.x =
            min(max(sliderContentLeft.toFloat(), thumbOffset), sliderContentRight.toFloat())
    }

    // --- RENDERING ---

    private fun showControls() {
        // The title comes back only if it was visible before the controls faded.
        if (viewModel.isTitleVisible)
            showView(outerBinding.title)
        showView(binding.closeButton)
        showView(binding.footer)

        // Restores normal icon size; fadeOut enlarges the icons threefold once the controls are
        // hidden.
        setIconScale(1)

        // The touch overlay checks this opacity to tell hidden controls from visible ones.
        alpha = 1f

        // Listeners receive a duration of 0 because the controls appear instantly.
        EventBus.getDefault().post(ControlsVisibilityEvent(areVisible = true, 0))
        scheduleAutoHide()
    }

    private fun exitPresentationMode() {
        (findActivity(context) as? MainActivity)?.let { mainActivity ->
            mainActivity.isSystemUiVisible = false
            mainActivity.restoreSystemUi()
        }
    }

    private fun fadeOut(fadeDuration: Long) {
        // Listeners receive the same duration that the alpha animation uses.
        EventBus.getDefault().post(
            ControlsVisibilityEvent(areVisible = false, fadeDuration)
        )

        // When the animation ends, the icons are scaled up threefold and the title, close button
        // and footer are hidden; bind passes 0 to hide them without a visible fade.
        val animator = animate()
        animator.setInterpolator(LinearInterpolator())
        animator.setDuration(fadeDuration)
        animator.alpha(0f)
        animator.start()
        animator.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }
            override fun onAnimationEnd(animation: Animator) {
                setIconScale(3)
                hideControls()
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Clears the playing flag and the button label, then stops whichever driver is in use: the 3D
     * player or the pending 2D tick.
     */
    private fun stopPlayback() {
        viewModel.setPlaying(false)
        updatePlayButton()

        if (viewModel.is3D) {
            viewModel.pause3D()
        } else { // 2D
            delayHandler.removeCallbacks(navigationRunnable)
        }
    }

    private fun unsubscribeStreaming() {
        // Unsubscribe from any previous subscription
        val item3D = AppSingletons.getStored3DState()
        // Acts only while a stored 3D item is streaming and a subscription id exists; clearing the
        // id makes a second call do nothing.
        if (item3D != null && PubItem3dRoadshowEngineConnector.isStreaming(item3D)) {
            viewModel.streamingSubscriptionId?.let {
                PubItem3dRoadshowEngineConnector
                    .unsubscribeFromStreamingFinished(item3D, it)
                viewModel.streamingSubscriptionId = null
            }
        }
    }

    private fun setIconScale(factor: Int) {
        // Scales the next and restart buttons from the base iconSize dimension; factor 3 on a
        // 48-pixel base gives 144 pixels.
        val scaledIconSize = resources.getDimensionPixelSize(R.dimen.iconSize) * factor

        binding.nextButton.layoutParams.height = scaledIconSize
        binding.nextButton.layoutParams.width = scaledIconSize
        binding.nextButton.requestLayout()
        binding.restartButton.layoutParams.height = scaledIconSize
        binding.restartButton.layoutParams.width = scaledIconSize
        binding.restartButton.requestLayout()
    }

    private fun hideControls() {
        hideView(outerBinding.title)
        hideView(binding.closeButton)
        hideView(binding.footer)
    }

    // --- PUBLIC API ---

    fun close() {
        // Teardown order: streaming and playback stop, the model is reset, the fade is cancelled,
        // the view is hidden, system UI is restored and state is saved.
        unsubscribeStreaming()

        if (viewModel.isPlaying)
            stopPlayback()

        viewModel.reset()

        delayHandler.removeCallbacks(fadeOutRunnable)

        hideView(this)

        exitPresentationMode()

        // Serialize state
        val storage = (context.applicationContext as? BIMxApplication)?.userPreferencesStorage
        // Saving is skipped when the application context is not that application type or its
        // storage is null.
        storage?.let { viewModel.saveState(it) }

        // Posted last, so receivers run after state has already been saved.
        EventBus.getDefault().post(PresentationExitEvent())
    }

    fun setItems(
        items: ArrayList<PresentationItemModel>,
        navController: NavController,
        fragmentManager: FragmentManager
    ) {
        // Restore state
        val storage = (context.applicationContext as? BIMxApplication)?.userPreferencesStorage
        // State is loaded before items are appended, so the new items are added to whatever list
        // the view model holds after loading.
        storage?.let { viewModel.loadState(it) }

        viewModel.items.addAll(items)

        // Gallery presence is judged by the first item alone, and an empty list counts as having
        // no gallery.
        val hasGallery = items.firstOrNull()?.gallery != null
        if (hasGallery)
            activate()
        viewModel.setHasGallery(hasGallery)

        // Runs after the items are added, so updateNavButtons and setupSlider see the final count.
        setup(navController, fragmentManager)

        // A restored item is shown only after setup, because showItem needs the navigation
        // controller stored there.
        viewModel.restoredItem?.let { showItem(item = it) }

        updateMainActivity()
    }

    fun bind(
        viewModel: ZonePopUpDetailFragment,
        navController: NavController,
        fragmentManager: FragmentManager
    ) {
        // Replaces the view model, then rebuilds listeners, labels and visibility from its state.
        this.viewModel = viewModel
        setup(navController, fragmentManager)
        updatePlayButton()
        updateActiveState()

        // A 2D slideshow that was playing resumes after the normal delay rather than immediately.
        if (!viewModel.is3D && viewModel.isPlaying) {
            delayHandler.postDelayed(navigationRunnable, automaticNavigationDelay.toLong())
        }

        outerBinding.title.text = resources.getString(R.string.pageCounter,
            viewModel.currentItem?.title)

        // Controls that were hidden are hidden again through a zero-length fade, so they disappear
        // without animation.
        if (viewModel.shouldShowControls) {
            showControls()
        } else {
            fadeOut(fadeDuration = 0)
        }
    }

    // --- EVENT HANDLERS ---

    @Subscribe
    fun onAnimationFinishedEvent(ev: AnimationFinishedEvent) {
        AppScope.scope.launch {
            // At the end of an animation, the slider returns to zero and the play label is
            // refreshed from isPlaying.
            binding.slider.progress = 0
            updatePlayButton()
        }
    }

    @Subscribe
    fun onAnimationProgressEvent(ev: AnimationProgressEvent) {
        AppScope.scope.launch {
            // Converts the position to tenths, so 3.46 becomes 34; being set from code, it is not
            // sent back as a seek.
            binding.slider.progress = positionToProgress(ev.position)
        }
    }

    @Subscribe
    fun onDisableUserInteractionEvent(ev: UserInteractionDisabledEvent) {
        // Blocks the slideshow from rescheduling itself until the matching enable event arrives.
        isAnimationInProgress = true
    }

    @Subscribe
    fun onEnableUserInteractionEvent(ev: UserInteractionEnabledEvent) {
        // Resume the slideshow unless the 3D model is still streaming
        var shouldTimedPlayContinue = false

        // Resuming requires playback to be on and a lock to have been in effect. A stored 3D item
        // that is still streaming blocks the resume, leaving onViewer3DLoadedEvent's callback to
        // restart the timer.
        if (viewModel.isPlaying && isAnimationInProgress) {
            val item3D = AppSingletons.getStored3DState()
            shouldTimedPlayContinue = item3D == null || !PubItem3dRoadshowEngineConnector.isStreaming(item3D)
        }

        if (shouldTimedPlayContinue) {
            delayHandler.postDelayed(navigationRunnable, automaticNavigationDelay.toLong())
        }

        // Cleared only after the check above, because the check reads the old value.
        isAnimationInProgress = false
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Records whether the controls were visible, and the slider position in position units, in
        // the view model before the framework saves state.
        viewModel.setVisibleState(alpha != 0f)
        viewModel.setPosition(progressToPosition(binding.slider.progress))
        updateMainActivity()
        return super.onSaveInstanceState()
    }

    @Subscribe
    fun onViewer3DLoadedEvent(ev: Viewer3DLoadedEvent) {
        // Restart the navigation countdown once streaming has finished
        val item3D = AppSingletons.getStored3DState()
        // Subscribes only while streaming. Unless an animation lock is held, the callback removes
        // any pending tick and posts a fresh one, so only one tick is queued and the full delay
        // restarts.
        if (item3D != null && PubItem3dRoadshowEngineConnector.isStreaming(item3D)) {
            viewModel.streamingSubscriptionId = PubItem3dRoadshowEngineConnector
                .subscribeToStreamingFinished(item3D) {
                    if (!isAnimationInProgress) {
                        delayHandler.removeCallbacks(navigationRunnable)
                        delayHandler.postDelayed(navigationRunnable, automaticNavigationDelay.toLong())
                    }
                }
        }
    }
    // ^^^--- EVENT HANDLERS ---
}
