/*
 * A loading overlay that shows a frame over the screen, with an optional faded background bitmap,
 * a text line for the reason and an optional credit image for a model data address. showLoading
 * makes the frame opaque at once. fadeOutImage then fades the background and the frame in turn,
 * and FadeOutListener finishes by hiding the credit image and running the caller's action. The
 * frame's visibility and alpha are state shared with the EventBus handlers: an invisible but shown
 * frame blocks touches while user interaction is disabled, and isLoading3dVisible tells that state
 * apart from a real loading screen.
 */
package com.bellano.bimxlab.base.view

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.bellano.bimx.connector.ArchitectCreditConnector
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.hideView
import com.bellano.bimxlab.base.showView
import events.UserInteractionDisabledEvent
import events.UserInteractionEnabledEvent
import org.greenrobot.eventbus.Subscribe
import databinding.LoadingViewBinding

class LoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseBarView(context, attrs, defStyle) {

    /**
     * FadeOutListener, a nested class, also reads these views to finish a fade-out.
     */
    private var binding: LoadingViewBinding

    init {
        binding =
            LoadingViewBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )

        // Setting any click listener makes the frame clickable, so it takes taps that would
        // otherwise reach the views beneath it, even though the handler does nothing.
        binding.loading3dFrameLayout.setOnClickListener { onLoadingClick(it) }
    }

    private fun onLoadingClick(view: View) {
        // Intentionally empty
    }

    fun showLoading(bitmap: Bitmap?, dataAddress: HyperModelDataAddress? = null, reason: LoadingReason = LoadingReason.Other) {
        // The credit image is hidden first, so it only shows for a reason other than Other when
        // the address has a credit image.
        hideView(binding.loadingImageView)

        if (bitmap != null) {
            binding.loadingBackground.setImageBitmap(bitmap)
            binding.loadingBackground.alpha = 1f
        } else {
            // With no bitmap the background is only made transparent; any earlier bitmap stays set
            // on it.
            binding.loadingBackground.alpha = 0f
        }
        // Other shows neither text nor credit image; Loading3d and LoadingMeasure pick their
        // string resource below.
        if (reason == LoadingReason.Other) {
            hideView(binding.loadingText)
        } else {
            if (dataAddress != null) {
                if (ArchitectCreditConnector.INSTANCE.hasArchitectCreditImage(dataAddress)) {
                    showView(binding.loadingImageView)
                    binding.loadingImageView.setImageBitmap(ArchitectCreditConnector.INSTANCE.getArchitectCreditImage(dataAddress))
                }
            }
            showView(binding.loadingText)
            binding.loadingText.text = when(reason) {
                LoadingReason.Loading3d -> resources.getString(R.string.loading_3d)
                LoadingReason.LoadingMeasure -> resources.getString(R.string.loading_measure)
                else -> ""
            }
        }
        // Alpha is set to 1 before the animation starts, so a frame left at alpha 0 by the
        // interaction-disabled handler shows fully at once.
        binding.loading3dFrameLayout.alpha = 1f
        showView(binding.loading3dFrameLayout)
        binding.loading3dFrameLayout.animate()
            .alpha(1f)
            .setDuration(500L)
            .setListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Intentionally empty
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Intentionally empty
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Intentionally empty
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Intentionally empty
                }

            })
            .start()
    }

    /**
     * The fade-out has two stages: the background fades over 500 ms and only then does the frame
     * fade, so postAction runs about 1000 ms after this call.
     */
    fun fadeOutImage(enableUserInteraction: Boolean, postAction: () -> Unit) {
        binding.loadingBackground.animate()
            .alpha(0f)
            .setDuration(500L)
            .setListener(object : AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    fadeOut(enableUserInteraction, postAction)
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }
        ).start()
    }

    private fun fadeOut(enableUserInteraction: Boolean, postAction: () -> Unit) {
        binding.loading3dFrameLayout.animate()
            .alpha(0f)
            .setDuration(500L)
            .setListener(FadeOutListener(enableUserInteraction, this, postAction))
            .start()
    }

    enum class LoadingReason {
        Loading3d,
        LoadingMeasure,
        Other
    }

    /**
     * Both checks are needed: while interaction is disabled the frame is VISIBLE at alpha 0, and
     * that must not count as loading.
     */
    fun isLoading3dVisible(): Boolean {
        return binding.loading3dFrameLayout.visibility == View.VISIBLE
                && binding.loading3dFrameLayout.alpha == 1.0f
    }

    fun isImageVisible(): Boolean {
        return binding.loadingImageView.visibility == View.VISIBLE
    }

    /**
     * EventBus delivers these events only to a registered instance; the frame is shown but
     * transparent, so it silently takes touches.
     */
    @Subscribe
    fun onDisableUserInteractionEvent(userInteractionEvent: UserInteractionDisabledEvent) {
        binding.loading3dFrameLayout.alpha = 0f
        showView(binding.loading3dFrameLayout)
    }

    @Subscribe
    fun onEnableUserInteractionEvent(userInteractionEvent: UserInteractionEnabledEvent) {
        // Hiding the frame also removes a loading overlay that is showing.
        hideView(binding.loading3dFrameLayout)
    }

    /**
     * As a nested class it has no outer instance, so the view is passed in explicitly.
     */
    class FadeOutListener(private val enableUserInteraction: Boolean,
        private val view: LoadingView, private val postAction: () -> Unit
        ) : AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            // With false, the frame stays VISIBLE at alpha 0, the same touch-blocking state the
            // interaction-disabled handler sets.
            if (enableUserInteraction) {
                hideView(view.binding.loading3dFrameLayout)
            } else {
                view.binding.loading3dFrameLayout.alpha = 0f
            }
            hideView(view.binding.loadingImageView)
            postAction()
        }
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }
}
