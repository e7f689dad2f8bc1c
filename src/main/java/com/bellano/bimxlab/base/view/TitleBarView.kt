/*
 * Renders a title bar with a title, a row of left-side option icons, and either an action button
 * or a right-side row of option icons. setModel is the entry point and must run before any other
 * method that reads the model. It fills the left side, then either shows the action button or
 * builds the right side once the container's width is known. Right-side options that do not fit
 * are kept as hidden items and announced on the EventBus. A title with several relevant 3D entries
 * becomes a dropdown whose selection is posted as an event.
 */
package com.bellano.bimxlab.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ListPopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import com.bellano.bimxlab.ResourceIds
import com.bellano.bimxlab.base.hideView
import com.bellano.bimxlab.base.showView
import com.bellano.bimxlab.utils.feature.FeatureState
import k1.OptionType
import l1.ActionEvent
import l1.HiddenItemsEvent
import l1.Pubitem3DEvent
import m1.TitleBarCellModel
import m1.TitleBarModel
import org.greenrobot.eventbus.EventBus
import s1.TitleBarBinding
import unnamed.OptionsPopupAdapter

class TitleBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseBarView(context, attrs, defStyle) {
    /**
     * Holds the inflated layout; it is created in init, so every other member can use it.
     */
    var binding: TitleBarBinding
    /**
     * Set only by setModel; reading it earlier, as setTitle and the set...Selected methods do,
     * throws because it is lateinit.
     */
    private lateinit var model: TitleBarModel

    /**
     * Stays null until the first right-side build; after that, each build replaces it with a fresh
     * list.
     */
    private var hiddenRightSideOptions: ArrayList<OptionType>? = null

    /**
     * Whole number of option cells that fit the container's current width, truncated by toInt; for
     * example, width 300 with option size 48 gives 6.25, so 6.
     */
    private val maxRightOptions: Int
        get() = (binding.rightSideOptionContainer.width / resources.getDimension(ResourceIds.dimen.rightSideOptionSize)).toInt()

    init {
        binding = TitleBarBinding.inflate(LayoutInflater.from(context), this, true)

        // The separator is visible unless the XML attribute is explicitly false; recycle runs in
        // finally so the typed array is released even if reading throws.
        context.theme.obtainStyledAttributes(
            attrs, ResourceIds.styleable.TitleBarView, 0, 0
        ).apply {
            try {
                if (!getBoolean(ResourceIds.styleable.TitleBarView_separatorVisible, true))
                    binding.separator.hideView()
            } finally {
                recycle()
            }
        }
    }

    private fun refreshLeftSideOptions(list: ArrayList<TitleBarCellModel>) {
        // Clears existing views first so repeated calls replace the left side rather than append
        // to it.
        binding.leftSideOptionContainer.removeAllViews()
        list.forEach { addLeftSideOption(it) }
    }

    private fun buildRightSideOptions(list: ArrayList<TitleBarCellModel>, maxRightOptions:Int){
        // Caps the shown count at the list length; for example, 6 fitting slots with 4 options
        // shows 4, and 2 slots with 4 options shows 2.
        var size = maxRightOptions
        if (size > list.size) size = list.size

        hiddenRightSideOptions = ArrayList()

        val dimen = resources.getDimension(ResourceIds.dimen.rightSideOptionSize).toInt()
        binding.rightSideOptionContainer.removeAllViews()
        // Iterating backwards appends items size-1 down to 1, and item 0 is inserted at index 0;
        // with size 3 the child order becomes list[0], list[2], list[1].
        for (i in size - 1 downTo 0) {
            val itemView = TitleBarItemView(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(dimen, dimen)
                contentDescription = list[i].optionType.toString()
                bind(list[i])
            }
            if (i == 0) {
                binding.rightSideOptionContainer.addView(
                    itemView,
                    0
                )
            } else binding.rightSideOptionContainer.addView(itemView)
        }
        // Options that do not fit into the container are collected as hidden items
        for (i in size until list.size) list[i].optionType?.let { hiddenRightSideOptions?.add(it) }

        // The event carries a copy of the hidden option types, built from the list just filled
        // above.
        if (model.hasHiddenItems) EventBus.getDefault().post(HiddenItemsEvent(hiddenItems))
        constrainRightSideOptions()
    }

    /**
     * Rebuilds constraints from the current children, so it must run after the container's views
     * are added.
     */
    private fun constrainRightSideOptions() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rightSideOptionContainer)
        val childCount = binding.rightSideOptionContainer.childCount
        for (i in 0 until childCount) {
            val child = binding.rightSideOptionContainer.getChildAt(i)
            // The first child is pinned to the container's right edge and centred vertically.
            if (i == 0) {
                constraintSet.connect(
                    child.id,
                    ConstraintSet.RIGHT,
                    binding.rightSideOptionContainer.id,
                    ConstraintSet.RIGHT
                )
                constraintSet.connect(
                    child.id,
                    ConstraintSet.TOP,
                    binding.rightSideOptionContainer.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    child.id,
                    ConstraintSet.BOTTOM,
                    binding.rightSideOptionContainer.id,
                    ConstraintSet.BOTTOM
                )
            } else {
                // Each later child's right edge is tied to the previous child's left edge, so the
                // children form a chain leading leftward from the right edge.
                constraintSet.connect(
                    child.id,
                    ConstraintSet.RIGHT,
                    binding.rightSideOptionContainer[i - 1].id,
                    ConstraintSet.LEFT
                )
                constraintSet.connect(
                    child.id,
                    ConstraintSet.TOP,
                    binding.rightSideOptionContainer.id,
                    ConstraintSet.TOP
                )
                constraintSet.connect(
                    child.id,
                    ConstraintSet.BOTTOM,
                    binding.rightSideOptionContainer.id,
                    ConstraintSet.BOTTOM
                )
            }
        }
        // Applying replaces the container's constraints with the ones built here.
        constraintSet.applyTo(binding.rightSideOptionContainer)
    }

    // Waits until the container has been measured before computing how many options fit
    private fun whenMaxRightOptionsKnown(completion: (Int) -> Unit) {
        // Before the first layout pass, width is 0 and the fit count would also be 0, so the
        // callback is deferred to a global-layout listener.
        if (binding.rightSideOptionContainer.width == 0) {
            val container = binding.rightSideOptionContainer
            val vto = container.viewTreeObserver
            val listener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Global-layout events can fire while the size is still zero; the listener
                    // waits for a real size and removes itself so the callback runs once.
                    if (container.measuredWidth > 0 && container.measuredHeight > 0) {
                        container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        completion.invoke(maxRightOptions)
                    }
                }
            }
            vto.addOnGlobalLayoutListener(listener)
        } else completion.invoke(maxRightOptions)
    }

    private fun initRightSideOptions() {
        // Sorting by option type ordinal keeps the right-side order stable whatever order the
        // model lists them in; a null type compares as smallest.
        whenMaxRightOptionsKnown { maxRightOptions ->
            val list: List<TitleBarCellModel> = model
                .rightSideOptions
                .sortedWith(compareBy{ it.optionType?.ordinal})
            buildRightSideOptions(ArrayList(list), maxRightOptions)
        }
    }

    /**
     * Returns a copy, so callers cannot change the stored list; before any build it is empty.
     */
    val hiddenItems: ArrayList<OptionType>
        get() = ArrayList<OptionType>(hiddenRightSideOptions ?: ArrayList())


    /**
     * Left items use the same square size as right-side options and are appended after any
     * existing ones.
     */
    fun addLeftSideOption(titleBarCellModel: TitleBarCellModel) {
        val size = resources.getDimension(ResourceIds.dimen.rightSideOptionSize).toInt()
        TitleBarItemView(context).also {
            it.layoutParams = FrameLayout.LayoutParams(size, size)
            it.bind(titleBarCellModel)
        }.let { binding.leftSideOptionContainer.addView(it) }
    }

    fun updateLeftSideOption(model: TitleBarCellModel) {
        // Only the second left-side view is rebound, and only when at least two exist; otherwise
        // the call does nothing.
        if (binding.leftSideOptionContainer.childCount > 1) {
            (binding.leftSideOptionContainer.getChildAt(1) as TitleBarItemView).bind(model)
        }

    }

    fun setSunPositionSelected(isSelected: Boolean) {
        val sunPositionResId =
            if (isSelected) ResourceIds.icon.sunPositionOn else ResourceIds.icon.sunPositionOff

        // If no option of this type exists, no icon changes, but the right side is still rebuilt.
        model.rightSideOptions.find { it.optionType == OptionType.SUN_POSITION }?.setIconResource(
            sunPositionResId
        )
        // Rebuilding redraws the right side from the model, so the new icon shows; it also
        // recomputes hidden items and may post them again.
        initRightSideOptions()
    }

    val rightSideOptionView: View
        get() = binding.rightSideOptionContainer

    fun setDocumentNavigationSelected(isSelected: Boolean) {
        val dnResId =
            if (isSelected) ResourceIds.icon.documentNavigationOn else ResourceIds.icon.documentNavigationOff
        model.rightSideOptions.find { it.optionType == OptionType.DOCUMENT_NAVIGATION }
            ?.setIconResource(dnResId)
        initRightSideOptions()
    }

    fun setHierarchicalLayersSelected(isSelected: Boolean) {
        val hlResId =
            if (isSelected) ResourceIds.icon.hierarchicalLayersOn else ResourceIds.icon.hierarchicalLayersOff
        model.rightSideOptions.find { it.optionType == OptionType.HIERARCHICAL_LAYERS }
            ?.setIconResource(hlResId)


        initRightSideOptions()
    }

    fun setIssueManagerSelected(isSelected: Boolean){
        val imResId = if (isSelected) ResourceIds.icon.issueManagerOn else ResourceIds.icon.issueManagerOff
        model.rightSideOptions.find { it.optionType == OptionType.ISSUE_MANAGER}?.setIconResource(imResId)

        initRightSideOptions()

    }

    fun setMeasureSelected(isSelected: Boolean) {
        val measResId =
            if (isSelected) ResourceIds.icon.measureOn else ResourceIds.icon.measureOff
        model.rightSideOptions.find { it.optionType == OptionType.MEASURE }
            ?.setIconResource(measResId)

        initRightSideOptions()
    }

    /**
     * Null arguments leave the button's previous text, color or listener in place; the button is
     * always made visible.
     */
    fun setActionButton(
        text: String? = null,
        color: Int? = null,
        action: View.OnClickListener? = null
    ) {
        binding.actionButton.showView()
        text?.let { binding.actionButton.text = it }

        color?.let {
            // The color argument is a color resource id resolved without a theme, not a color
            // value.
            binding.actionButton.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    it, null
                )
            )
        }
        action?.let { binding.actionButton.setOnClickListener(action) }
    }

    fun setModel(model: TitleBarModel) {
        // Stored before setTitle, because setTitle reads relevant3Ds from the model.
        this.model = model

        setTitle(model.title)
        // A viewId of -1 keeps the view's existing id.
        if (model.viewId != View.NO_ID) id = model.viewId
        refreshLeftSideOptions(ArrayList(model.leftSideOptions))

        // An action text switches the bar to action-button mode, where right-side options are
        // hidden and not built.
        if (model.actionText != null) {
            binding.rightSideOptionContainer.hideView()
            binding.actionButton.showView()
            setActionButton(model.actionText, model.actionColor, model.actionListener)
        } else {
            binding.rightSideOptionContainer.showView()
            binding.actionButton.hideView()

            initRightSideOptions()
        }

    }

    fun setLeftSideOptions(options: ArrayList<TitleBarCellModel>) {
        refreshLeftSideOptions(options)
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
        // The dropdown arrow and popup appear only when there is more than one relevant 3D entry;
        // with one or none, the title is plain text.
        if (model.relevant3Ds.size > 1) {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                ContextCompat.getDrawable(context, ResourceIds.drawable.dropdownArrow),
                null
            )
            binding.titleText.setOnClickListener {
                val displayPopupMenu = ListPopupWindow(context)
                displayPopupMenu.setWidth((binding.titleLayout.width * 1.5F).toInt())
                val displayNames = ArrayList<String>()

                // Stays -1 when no entry's name equals the title passed to setTitle, so no row is
                // marked as selected.
                var selectedPosition = -1
                model.relevant3Ds.mapIndexed { i, d ->
                    displayNames.add(d.name)
                    if (d.name == title) selectedPosition = i
                }

                val displayAdapter = OptionsPopupAdapter(
                    context,
                    displayNames,
                    selectedPosition
                )
                displayPopupMenu.setAdapter(displayAdapter)
                // The popup height is whatever the adapter computes, capped at 500.
                displayPopupMenu.height = kotlin.math.min(500, displayAdapter.calculateHeight())
                displayPopupMenu.setAnchorView(binding.titleLayout)
                displayPopupMenu.setContentWidth(750)
                // This offset centres the popup under the title layout using the popup's current
                // width; for example, a layout width of 600 and popup width of 900 gives 300 - 450
                // = -150.
                displayPopupMenu.horizontalOffset =
                    binding.titleLayout.width / 2 - displayPopupMenu.width / 2

                displayPopupMenu.setOnItemClickListener { parent, view, position, id ->
                    val selectedDisplay = model.relevant3Ds[position]

                    displayPopupMenu.dismiss()

                    // With action events enabled, the selection is wrapped in an ActionEvent whose
                    // block posts the Pubitem3DEvent later; otherwise, it is posted at once.
                    if (FeatureState.isActionEventEnabled()) {
                        EventBus.getDefault().post(ActionEvent {
                            EventBus.getDefault().post(
                                Pubitem3DEvent(selectedDisplay.pubitem3D)
                            )
                        })

                    } else {
                        EventBus.getDefault().post(Pubitem3DEvent(selectedDisplay.pubitem3D))
                    }
                }
                displayPopupMenu.show()
            }
        } else {
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            binding.titleText.setOnClickListener(null)
        }
    }
}
