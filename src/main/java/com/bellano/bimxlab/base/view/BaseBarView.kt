/*
 * Base of the app's bar and overlay views: a FrameLayout that, while attached to a window, is
 * registered on the default EventBus when its class has @Subscribe methods, so a subclass receives
 * the events it subscribes to without registering itself. Classes without such methods are left
 * unregistered, because EventBus refuses them.
 */
package com.bellano.bimxlab.base.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

open class BaseBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val subscribes = javaClass.methods.any { it.isAnnotationPresent(Subscribe::class.java) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (subscribes) EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        if (subscribes) EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }
}
