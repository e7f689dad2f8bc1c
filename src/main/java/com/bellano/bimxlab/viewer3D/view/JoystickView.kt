/*
 * Draws an on-screen joystick over a 3D viewer and turns drags on it into walking input. In
 * walking mode a stick moves inside a round base; in flying mode the base shrinks into a corner
 * and a button appears. onInterceptTouchEvent claims one pointer id for the joystick when a press
 * lands on the base or the button, and re-sends every other pointer to the Viewer3DFragment's
 * surfaceView. The touch listener installed by setListeners follows only that claimed pointer and
 * calls moveStick, which clamps the stick to the base and sends a direction vector to
 * PubItem3dRoadshowEngineConnector.walk. bind must run before any touch, because it sets the
 * lateinit stored3DState and then calls reset, which lays out the stick and installs the listener.
 */
package com.bellano.bimxlab.viewer3D.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.findFragment
import com.bellano.bimx.connector.PubItem3dRoadshowEngineConnector
import com.bellano.bimx.connector.handles.Stored3DState
import com.bellano.bimxlab.R
import com.bellano.bimxlab.base.hideView
import com.bellano.bimxlab.base.showView
import com.bellano.bimxlab.base.view.BaseBarView
import com.bellano.bimxlab.viewer3D.fragment.Viewer3DFragment
import databinding.JoystickViewBinding
import events.NavigationModeChangedToFlyingEvent
import events.NavigationModeChangedToWalkingEvent
import kotlin.jvm.JvmOverloads
import org.greenrobot.eventbus.Subscribe

class JoystickView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseBarView(context, attrs, defStyle) {

    /**
     * Set only in bind; every walk and setWalkingMode call reads it, so touches that arrive before
     * bind would fail on the uninitialized lateinit.
     */
    private lateinit var stored3DState: Stored3DState
    /**
     * True in walking mode, false in flying mode; it decides whether presses drive the stick or
     * only the mode button.
     */
    private var isJoystickActive = false
    /**
     * Top-left positions that centre the stick and base images in the container, computed in
     * updateLayout and used as the targets of animateReset.
     */
    private var joystickCenterX = 0f
    private var joystickCenterY = 0f

    private var joystickBackgroundCenterX = 0f
    private var joystickBackgroundCenterY = 0f

    /**
     * Id of the pointer currently owned by the joystick, or POINTER_ID_EMPTY when none is. Ids are
     * compared rather than indices because a pointer's index can change between events while its
     * id stays fixed.
     */
    private var joystickPointerId = 0

    private var isFitToLeft = false

    /**
     * Hit rectangles in this view's coordinates, rebuilt by updateRects on every layout and draw
     * so they follow the container as it moves.
     */
    private var buttonRect = RectF()
    private var stickRect = RectF()
    var baseRect = RectF()
    /**
     * Set to true whenever a pointer is re-sent to the surface view.
     */
    var touchEventSend = false

    private val baseRadius: Int

    private val stickRadius: Int

    private val baseMargin: Int

    private var binding: JoystickViewBinding = JoystickViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Android pointer ids are never negative, so this value cannot match a real pointer.
     */
    private val POINTER_ID_EMPTY = -17


    init {
        // Both radii are half of their dimension resources in pixels, using integer division, so
        // an odd size such as 201 px gives a radius of 100.
        baseRadius = resources.getDimensionPixelSize(R.dimen.joystick_base_size) / 2
        stickRadius = resources.getDimensionPixelSize(R.dimen.joystick_size) / 2
        baseMargin = resources.getDimensionPixelSize(R.dimen.joystick_base_margin)
    }


    fun bind(stored3DState: Stored3DState, isJoystickActive: Boolean, isFitToLeft: Boolean) {

        this@JoystickView.stored3DState = stored3DState
        this@JoystickView.isJoystickActive = isJoystickActive
        this@JoystickView.isFitToLeft = isFitToLeft

        reset()

    }

    fun reset() {
        joystickPointerId = POINTER_ID_EMPTY

        updateLayout()

        setListeners()

    }

    /**
     * Always returns false for a real event, so touches are never taken from the children and the
     * joystickRoot listener still receives them. Its job is to decide pointer ownership and to
     * forward the pointers the joystick does not own.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // The pointer index sits in the action's high byte. For example, an action of 0x0105
            // gives index 1 and the masked action 5, which is ACTION_POINTER_DOWN.
            val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
            val action = event.action and MotionEvent.ACTION_MASK

            // Outside walking mode, and for every action that is not a press, the event is only
            // forwarded; a new pointer is never claimed here.
            if (!isJoystickActive || ((action != MotionEvent.ACTION_DOWN) && (action != MotionEvent.ACTION_POINTER_DOWN))) {
                // With several pointers, each one except the joystick's is forwarded separately as
                // its own single-pointer event.
                if (event.pointerCount > 1) {
                    for (i in 0 until event.pointerCount) {
                        if (event.getPointerId(i) != joystickPointerId) {
                            forwardEvent(event, i)
                        }
                    }
                    return false
                } else {
                    if (event.getPointerId(pointerIndex) != joystickPointerId) {
                        forwardEvent(event, pointerIndex)
                    }

                    return false
                }

            }

            // A press claims the joystick only when no pointer owns it yet, so a second finger on
            // the base is forwarded to the viewer instead.
            if (joystickPointerId == POINTER_ID_EMPTY && baseRect.contains(event.getX(pointerIndex), event.getY(pointerIndex))) {
                //use that pointer for the joystick
                joystickPointerId = event.getPointerId(pointerIndex)
                return false
            }

            if (joystickPointerId == POINTER_ID_EMPTY && buttonRect.contains(event.getX(pointerIndex), event.getY(pointerIndex))) {
                // use that pointer for the joystick
                joystickPointerId = event.getPointerId(pointerIndex)
                return false
            }

            // The press fell outside the joystick, or the joystick is already owned, so the
            // remaining pointers go to the viewer.
            if (event.pointerCount > 1) {
                for (i in 0 until event.pointerCount) {
                    if (event.getPointerId(i) != joystickPointerId) {
                        forwardEvent(event, i)
                    }
                }
            } else {
                forwardEvent(event, pointerIndex)
            }
            return false

        }

        return true

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setListeners() {
        // Posted so that it runs after layout, when view sizes and positions are known. The local
        // variables below hold the gesture state across events; each reset posts again and
        // replaces the listener, which starts that state afresh.
        binding.joystickContainer.post {

            var offsetX = 0f
            var offsetY = 0f

            var buttonPressed = false
            var joystickPressed = false
            var joystickBasePressed = false

            var baseOffsetX = 0f
            var baseOffsetY = 0f

            // Returning true while a press is active keeps the rest of the gesture coming to this
            // listener.
            fun onTouchEvent(view: View, event: MotionEvent): Boolean {

                if (isJoystickActive) {
                    buttonPressed = false
                    val pointerIndex = (event.action and MotionEvent.ACTION_POINTER_INDEX_MASK) shr MotionEvent.ACTION_POINTER_INDEX_SHIFT

                    when (event.action and MotionEvent.ACTION_MASK) {
                        MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                            val pointerId = event.getPointerId(pointerIndex)
                            if (pointerId == joystickPointerId) {
                                // A press on the stick itself drags the stick. offsetX/offsetY
                                // record the view position minus the raw touch position, so on a
                                // later move, raw + offset is the view position plus the finger's
                                // travel since the press.
                                if (stickRect.contains(event.getX(pointerIndex), event.getY(pointerIndex))) {
                                    joystickPressed = true
                                    binding.joystickBackgroundImageView.alpha = 1f
                                    binding.joystickImageView.alpha = 1f
                                    offsetX = view.x - event.getRawX(pointerIndex)
                                    offsetY = view.y - event.getRawY(pointerIndex)
                                }
                                // A press on the ring outside the stick jumps the stick to the
                                // finger. baseOffset is the stick centre minus the touch point,
                                // and subtracting it places the stick at the touched spot instead
                                // of the centre.
                                if (baseRect.contains(event.getX(pointerIndex), event.getY(pointerIndex)) && !stickRect.contains(event.getX(pointerIndex), event.getY(pointerIndex))) {
                                    joystickBasePressed = true
                                    binding.joystickBackgroundImageView.alpha = 1f
                                    binding.joystickImageView.alpha = 1f
                                    offsetX = view.x - event.getRawX(pointerIndex)
                                    offsetY = view.y - event.getRawY(pointerIndex)
                                    baseOffsetX = stickRect.centerX() - event.getX(pointerIndex)
                                    baseOffsetY = stickRect.centerY() - event.getY(pointerIndex)
                                    val x = event.getRawX(pointerIndex) + offsetX
                                    val y = event.getRawY(pointerIndex) + offsetY
                                    moveStick(PointF(x + baseRadius - baseOffsetX, y + baseRadius - baseOffsetY))
                                }
                            }

                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Move events carry every pointer, so the loop looks for the
                            // joystick's id rather than using the action's index.
                            for (i in 0 until event.pointerCount) {
                                val pointerId = event.getPointerId(i)
                                if (pointerId == joystickPointerId) {
                                    if (joystickPressed) {
                                        val x = event.getRawX(i) + offsetX
                                        val y = event.getRawY(i) + offsetY
                                        moveStick(PointF(x + baseRadius, y + baseRadius))
                                    }
                                    if (joystickBasePressed) {
                                        val x = event.getRawX(i) + offsetX
                                        val y = event.getRawY(i) + offsetY
                                        moveStick(PointF(x + baseRadius - baseOffsetX, y + baseRadius - baseOffsetY))
                                    }

                                }
                            }
                        }

                        // The last finger lifted, or the gesture was cancelled. It releases
                        // ownership, springs the stick back if it was held, dims both images to
                        // half alpha and sends a zero vector to stop walking.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            val pointerId = event.getPointerId(pointerIndex)
                            if (pointerId == joystickPointerId) {
                                joystickPointerId = POINTER_ID_EMPTY
                                if (joystickPressed || joystickBasePressed) {
                                    animateReset(0) {}
                                }
                                joystickPressed = false
                                joystickBasePressed = false
                                binding.joystickBackgroundImageView.alpha = 0.5f
                                binding.joystickImageView.alpha = 0.5f
                                PubItem3dRoadshowEngineConnector.walk(stored3DState, PointF())
                            }
                        }

                        // One of several fingers lifted. This matters only when it is the
                        // joystick's finger; then the same release steps run.
                        MotionEvent.ACTION_POINTER_UP -> {
                            val pointerId = event.getPointerId(pointerIndex)
                            if (pointerId == joystickPointerId) {
                                joystickPointerId = POINTER_ID_EMPTY
                                joystickPressed = false
                                joystickBasePressed = false
                                binding.joystickBackgroundImageView.alpha = 0.5f
                                binding.joystickImageView.alpha = 0.5f
                                animateReset(0)
                                PubItem3dRoadshowEngineConnector.walk(stored3DState, PointF())
                            }
                        }
                    }
                } else {
                    // In flying mode only a press inside the button does anything: it switches the
                    // view to walking mode.
                    if (buttonRect.contains(event.x, event.y)) {
                        buttonPressed = true
                        isJoystickActive = true
                        animateToWalking(500)
                        PubItem3dRoadshowEngineConnector.setWalkingMode(stored3DState)
                    }
                }
                return buttonPressed || joystickPressed || joystickBasePressed
            }

            updateRects()
            binding.joystickRoot.setOnTouchListener { view, event ->
                onTouchEvent(view, event)
            }
        }
    }

    /**
     * Moves both images so their centres sit on the container's bottom-left corner, shifted by the
     * container width to the bottom-right when not fitted left, and scales them to 0.625. When the
     * animation ends, the base image changes and the button replaces the stick. The flag is
     * cleared at once, before the animation finishes.
     */
    private fun animateToFlying(duration: Long) {
        val stickStartX = -1f * stickRadius
        val stickStartY = binding.joystickContainer.height - stickRadius.toFloat()
        val baseStartX = -1f * baseRadius
        val baseStartY = binding.joystickContainer.height - baseRadius.toFloat()
        if (!isFitToLeft) {
            animateView(binding.joystickBackgroundImageView, baseStartX + binding.joystickContainer.width, baseStartY, duration, 0.625f) {
                binding.joystickBackgroundImageView.setBackgroundResource(R.drawable.bg_navigator)
            }
            animateView(binding.joystickImageView, stickStartX + binding.joystickContainer.width, stickStartY, duration, 0.625f) {
                binding.joystickButton.showView()
                binding.joystickImageView.hideView()
            }
        } else {
            animateView(binding.joystickBackgroundImageView, baseStartX, baseStartY, duration, 0.625f) {
                binding.joystickBackgroundImageView.setBackgroundResource(R.drawable.bg_navigator)
            }
            animateView(binding.joystickImageView, stickStartX, stickStartY, duration, 0.625f) {
                binding.joystickButton.showView()
                binding.joystickImageView.hideView()
            }
        }
        isJoystickActive = false
    }

    /**
     * The flag is set to true only in the end action of the reset animation, so presses made while
     * the stick is still sliding to the centre are not treated as walking input.
     */
    private fun animateToWalking(duration: Long) {
        binding.joystickContainer.post {
            binding.joystickImageView.showView()
            binding.joystickButton.hideView()
            binding.joystickBackgroundImageView.setBackgroundResource(R.drawable.bg_joystick_base)
            animateReset(duration) {
                isJoystickActive = true
            }
            PubItem3dRoadshowEngineConnector.setWalkingMode(stored3DState)
        }
    }


    /**
     * The caller's action is attached only to the stick animation. The base animation runs with
     * the same duration and gets an empty action.
     */
    private fun animateReset(duration: Long, action: () -> Unit = {}) {
        val emptyAction = {}
        animateView(binding.joystickBackgroundImageView, joystickBackgroundCenterX, joystickBackgroundCenterY, duration, 1f, emptyAction)
        animateView(binding.joystickImageView, joystickCenterX, joystickCenterY, duration, 1f, action)
    }

    /**
     * A duration of 0 still goes through the view animator, so the end action runs after the
     * position has been applied, not during this call.
     */
    private fun animateView(view: View, x: Float, y: Float, duration: Long, scale: Float, action: () -> Unit) {
        view.animate().x(x).y(y).scaleX(scale).scaleY(scale).setDuration(duration).withEndAction {
            action()
        }.start()
    }


    /**
     * The rectangles depend on the container's runtime position, so they are refreshed after every
     * layout pass and every draw.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updateRects()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        updateRects()
    }

    /**
     * stickRect is centred in baseRect. For example, with container x 0, margin 16, base radius
     * 100 and stick radius 40, baseRect spans 16 to 216 and stickRect spans 76 to 156.
     */
    private fun updateRects() {
        with(binding) {
            buttonRect = RectF(
                joystickContainer.x + joystickButton.x,
                joystickContainer.y + joystickButton.y,
                joystickContainer.x + joystickButton.x + joystickButton.width,
                joystickContainer.y + joystickButton.y + joystickButton.height
            )

            stickRect = RectF(
                joystickContainer.x + baseMargin + baseRadius - stickRadius,
                joystickContainer.y + baseMargin + baseRadius - stickRadius,
                joystickContainer.x + baseMargin + baseRadius + stickRadius,
                joystickContainer.y + baseMargin + baseRadius + stickRadius
            )

            baseRect = RectF(
                joystickContainer.x + baseMargin,
                joystickContainer.y + baseMargin,
                joystickContainer.x + baseMargin + 2 * baseRadius,
                joystickContainer.y + baseMargin + 2 * baseRadius,
            )
        }
    }

    /**
     * Converts a centre point to the top-left position of the stick image.
     */
    private fun computeStickPosition(x: Float, y: Float): PointF {
        return PointF(x - binding.joystickImageView.width / 2, y - binding.joystickImageView.height / 2)
    }

    /**
     * Each centre is half the container size, with integer division, minus the radius. For
     * example, a container 300 px wide and a stick radius of 40 give a stick x of 110.
     */
    private fun updateLayout() {

        joystickCenterX = (binding.joystickContainer.width / 2) - (stickRadius).toFloat()
        joystickCenterY = (binding.joystickContainer.height / 2) - (stickRadius).toFloat()
        joystickBackgroundCenterX = (binding.joystickContainer.width / 2) - (baseRadius).toFloat()
        joystickBackgroundCenterY = (binding.joystickContainer.height / 2) - (baseRadius).toFloat()

        if (isJoystickActive) {
            animateToWalking(0)
        } else {
            animateToFlying(0)
        }

        // A scale of -1 mirrors the button horizontally when the joystick sits on the left side.
        binding.joystickButton.scaleX = (if (isFitToLeft) -1f else +1f)
        binding.joystickContainer.visibility = VISIBLE
    }

    /**
     * point is the stick centre relative to the base's top-left corner, so subtracting baseRadius
     * gives the offset from the base centre.
     */
    private fun moveStick(point: PointF) {

        // len is the farthest the stick centre may move from the base centre while the stick stays
        // inside the base.
        val len = (baseRadius - stickRadius).toFloat()
        val center = PointF(point.x - baseRadius, point.y - baseRadius)

        if (center.length() < len) {  // inside of the disk

            val pos = computeStickPosition(point.x, point.y)

            animateView(binding.joystickImageView, pos.x + baseMargin, pos.y + baseMargin, 0, scale = 1f) {}

        } else {  // out of the disk
            // Pulls the stick back onto the rim. With base radius 100 and stick radius 40, len is
            // 60; an offset of (30, 80) has length about 85.4, so scale is 0.702 and the stick is
            // drawn at (21.1, 56.2) from the centre.
            val scale = len / center.length()
            val pos = computeStickPosition(baseRadius + scale * center.x, baseRadius + scale * center.y)

            animateView(binding.joystickImageView, pos.x + baseMargin, pos.y + baseMargin, 0, 1f) {}

        }

        // The vector uses the unclamped offset divided by len, so in that example it is (0.5,
        // -1.33). y is negated because screen y grows downward, so pushing up gives a positive y.
        val vector = PointF(center.x / len, -1f * center.y / len)
        PubItem3dRoadshowEngineConnector.walk(stored3DState, vector)
    }

    /**
     * Builds a one-pointer event from the chosen pointer and keeps the original action bits. It
     * adds this view's left and top, which turns local coordinates into parent coordinates.
     * findFragment throws if the view is not inside a fragment's view hierarchy. The copy is
     * recycled after dispatch because MotionEvent.obtain takes it from a pool.
     */
    private fun forwardEvent(event: MotionEvent, pointerIndex: Int) {
        val coords = MotionEvent.PointerCoords()
        event.getPointerCoords(pointerIndex, coords)
        val eventAction = event.action
        val downTime = event.downTime
        val eventTime = event.eventTime
        val x = coords.x + this.left.toFloat()
        val y = coords.y + this.top.toFloat()
        val metaState = event.metaState

        val forwardedEvent = MotionEvent.obtain(downTime, eventTime, eventAction, x, y, metaState)

        touchEventSend = true
        val viewer3DFragment = this.findFragment<Viewer3DFragment>()
        val surfaceView = viewer3DFragment.surfaceView
        surfaceView?.dispatchTouchEvent(forwardedEvent)
        forwardedEvent.recycle()
    }

    @SuppressLint("RtlHardcoded")
    fun setFitToLeft(isFitToLeft: Boolean) {
        this.isFitToLeft = isFitToLeft

        val newConstraintSet = ConstraintSet()

        newConstraintSet.clone(binding.joystickContainer)

        // The spacer takes the width of the root that the container does not use, or no width when
        // the joystick sits on the left.
        if (isFitToLeft) {
            binding.joystickSpacer.layoutParams = binding.joystickSpacer.layoutParams.apply {
                width = 0
            }
        } else {
            binding.joystickSpacer.layoutParams = binding.joystickSpacer.layoutParams.apply {
                width = binding.joystickRoot.width - binding.joystickContainer.width
            }
        }

        // Pins the button to the container's left or right edge. The opposite constraint is
        // cleared so the two constraints do not pull against each other.
        val constraintSide = if (isFitToLeft) ConstraintSet.LEFT else ConstraintSet.RIGHT
        val resetConstraintSide = if (isFitToLeft) ConstraintSet.RIGHT else ConstraintSet.LEFT

        newConstraintSet.connect(binding.joystickButton.id, constraintSide, binding.joystickContainer.id, constraintSide, 0)
        newConstraintSet.clear(binding.joystickButton.id, resetConstraintSide)

        newConstraintSet.applyTo(binding.joystickContainer)
        requestLayout()
        binding.joystickRoot.visibility = VISIBLE

        // Re-snaps the images and the button's mirroring to the new side.
        updateLayout()
    }

    /**
     * EventBus handler. It shrinks the joystick into the flying button over 300 ms.
     */
    @Subscribe
    fun onNavigationModeChangedToFlying(event: NavigationModeChangedToFlyingEvent) {
        animateToFlying(300)
    }

    /**
     * EventBus handler. It restores the walking stick over 300 ms.
     */
    @Subscribe
    fun onNavigationModeChangedToWalking(event: NavigationModeChangedToWalkingEvent) {
        animateToWalking(300)
    }
}
