/*
 * Base of a titled pop-up dialog with a title bar over a list or a web page. initDialog runs in
 * onCreate, before the dialog is built, so a subclass sets its style and reads its arguments
 * there. When started, the window is sized by setupDialogLayout (getDialogWidth wide). A swipe in
 * one of the directions given to setSwipeDirections dismisses the dialog. It is registered on the
 * EventBus while started.
 */
package com.bellano.bimxlab.base.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.ComponentDialog
import androidx.fragment.app.DialogFragment
import databinding.DialogPopUpBinding
import k1.SwipeDirection
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs

abstract class BaseDialogFragment2(private val isSmallDialog: Boolean = false) : DialogFragment() {

    protected var binding: DialogPopUpBinding? = null
    private var dialogTitle: String? = null
    private var swipeDirections: List<SwipeDirection> = emptyList()

    abstract fun initDialog(isSmallDialog: Boolean)

    open fun getDialogWidth(isSmallDialog: Boolean): Int = WindowManager.LayoutParams.MATCH_PARENT

    /** Sizes the window: getDialogWidth wide, and 80 % of the screen high when the height is limited. */
    open fun setupDialogLayout(rootLayout: ViewGroup?, isSmallDialog: Boolean, isHeightLimited: Boolean, minHeight: Int?) {
        minHeight?.let { rootLayout?.minimumHeight = it }
        val height = if (isHeightLimited) (resources.displayMetrics.heightPixels * 0.8).toInt()
        else WindowManager.LayoutParams.WRAP_CONTENT
        dialog?.window?.setLayout(getDialogWidth(isSmallDialog), height)
    }

    fun setDialogTitle(title: String) {
        dialogTitle = title
        dialog?.setTitle(title)
    }

    fun setSwipeDirections(directions: List<SwipeDirection>) {
        swipeDirections = directions
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initDialog(isSmallDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val swipe = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                val dx = e2.x - (e1 ?: return false).x
                if (abs(dx) <= abs(e2.y - e1.y)) return false
                if ((if (dx > 0) SwipeDirection.RIGHT else SwipeDirection.LEFT) !in swipeDirections) return false
                dismiss()
                return true
            }
        })
        return object : ComponentDialog(requireContext(), theme) {
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean = swipe.onTouchEvent(ev) || super.dispatchTouchEvent(ev)
        }.apply { setTitle(dialogTitle) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DialogPopUpBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onStart() {
        super.onStart()
        setupDialogLayout(binding?.root as? ViewGroup, isSmallDialog, true, null)
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
