/*
 * Shows an extension menu item's URL in a WebView inside a dialog whose style and size depend on
 * the item's presentation style and on the device. initDialog fills the view model's item from the
 * navigation arguments. The width, layout and page loading all read that item later, so initDialog
 * must run first. EventBus events can reload the page or hand the URL to the browser, and a user
 * cancel is posted back as an event.
 */
package com.bellano.bimxlab.urlPopUp.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import com.bellano.bimx.connector.enums.ExtensionMenuItemPresentationStyle
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.fragment.BaseDialogFragment2
import com.bellano.bimxlab.base.hideView
import com.bellano.bimxlab.base.isLandscape
import com.bellano.bimxlab.base.isPortrait
import com.bellano.bimxlab.base.isTablet
import com.bellano.bimxlab.base.showView
import com.bellano.bimxlab.utils.manager.FragmentNavigator
import k1.SwipeDirection
import l1.UrlPopUpDialogCancelEvent
import l1.UrlPopUpDialogOpenEvent
import l1.UrlPopUpDialogRefreshEvent
import m3.ZonePopUpFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UrlPopUpFragment : BaseDialogFragment2() {

    /**
     * Holds the item whose title, url and presentationStyle drive every other method here.
     */
    lateinit var viewModel: ZonePopUpFragment

    override fun initDialog(isSmallDialog: Boolean) {
        // Scoped to this fragment, so the item set here outlives configuration changes.
        viewModel = ViewModelProvider(this)[ZonePopUpFragment::class.java]
        arguments?.let {
            viewModel.item = UrlPopUpFragmentArgs.fromBundle(it).data
        }
        setDialogTitle(viewModel.item.title)
        setSwipeDirections(listOf(SwipeDirection.RIGHT, SwipeDirection.LEFT))
        // Modal items get the full app theme. Otherwise tablets and landscape screens get the
        // floating pop-up style, and portrait phones get the full theme.
        if (viewModel.item.presentationStyle == ExtensionMenuItemPresentationStyle.Modal) {
            setStyle(STYLE_NORMAL, R.style.Theme_BIMx)
        } else if (isTablet(context) || isLandscape(context)) {
            setStyle(STYLE_NORMAL, R.style.PopUpDialogStyle)
        } else if (isPortrait(context)) {
            setStyle(STYLE_NORMAL, R.style.Theme_BIMx)
        }
    }

    override fun getDialogWidth(isSmallDialog: Boolean): Int {
        val screenWidth = resources.displayMetrics.widthPixels
        // A modal item fills the screen width. Any other style gets 45 percent, so a 1080 px wide
        // screen gives 486 px.
        return if (viewModel.item.presentationStyle == ExtensionMenuItemPresentationStyle.Modal) {
            screenWidth
        } else {
            val percentage = if (viewModel.item.presentationStyle == ExtensionMenuItemPresentationStyle.Modal) 0.9
            else 0.45

            (screenWidth * percentage).toInt()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
    }

    override fun onPause() {
        super.onPause()
        // Any pause closes the dialog instead of keeping it for a later resume.
        dismiss()
    }

    @Subscribe
    fun onUrlPopUpDialogRefreshEvent(event: UrlPopUpDialogRefreshEvent) {
        // Reloads the item's URL in the WebView, replacing whatever page is showing.
        loadPageUrl()
    }

    @Subscribe
    fun onUrlPopUpDialogOpenEvent(event: UrlPopUpDialogOpenEvent) {
        FragmentNavigator.Browser.openUrl(
            context,
            viewModel.item.url
        )
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Runs only when the user cancels, for example with back or a tap outside, and not for the
        // dismiss() in onPause.
        EventBus.getDefault().post(UrlPopUpDialogCancelEvent(null))
    }

    override fun setupDialogLayout(
        rootLayout: ViewGroup?,
        isSmallDialog: Boolean,
        isHeightLimited: Boolean,
        minHeight: Int?
    ) {
        // Modal dialogs cover the whole window and close on a tap outside. Other styles use the
        // base layout.
        if (viewModel.item.presentationStyle == ExtensionMenuItemPresentationStyle.Modal) {
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            dialog?.window?.setWindowAnimations(R.style.Animation_BIMx)
            dialog?.setCanceledOnTouchOutside(true)
        } else {
            super.setupDialogLayout(rootLayout, isSmallDialog, isHeightLimited, minHeight)
        }
    }

    private fun updateTitle() {
        binding?.titleBar?.setModel(viewModel.titleModel)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // The shared layout also holds a list, which is hidden so only the page shows.
        binding?.recyclerView?.hideView()
        binding?.webView?.showView()
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.loadWithOverviewMode = true
        binding?.webView?.settings?.useWideViewPort = true
        // Pinch zoom works without showing the on-screen zoom buttons.
        binding?.webView?.settings?.builtInZoomControls = true
        binding?.webView?.settings?.displayZoomControls = false
        // The URL loads after the settings are applied, so the first page already uses them.
        loadPageUrl()
        updateTitle()
    }

    private fun loadPageUrl() {
        binding?.webView?.loadUrl(viewModel.item.url)
    }
}
