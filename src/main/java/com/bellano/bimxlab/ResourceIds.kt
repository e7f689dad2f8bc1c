/*
 * Names for the resource ids of com.bellano.bimxlab.R that the code reaches through this object.
 */
package com.bellano.bimxlab

/**
 * Each nested object mirrors an inner class of R, so a call such as ResourceIds.anim.popEnter
 * reads like R.anim.pop_enter, with snake_case resource names given in camelCase.
 */
object ResourceIds {
    object id {
        val licenseResetDestination = R.id.licenseResetDestination
        val rightContainer = R.id.rightContainer
    }

    object dimen {
        val rightContainerWidth = R.dimen.rightContainerWidth
        val rightSideOptionSize = R.dimen.rightSideOptionSize
    }

    object anim {
        val enter = R.anim.enter
        val exit = R.anim.exit
        val popEnter = R.anim.pop_enter
        val popExit = R.anim.pop_exit
    }

    object integer {
        /**
         * Exposed under a shorter name than its resource, animation_duration.
         */
        val animTime = R.integer.animation_duration
    }

    /**
     * Each feature has an On and an Off drawable, to be picked by its state.
     */
    object icon {
        val sunPositionOn = R.drawable.ic_sun_position_on
        val sunPositionOff = R.drawable.ic_sun_position_off
        val documentNavigationOn = R.drawable.ic_document_navigation_on
        val documentNavigationOff = R.drawable.ic_document_navigation_off
        val hierarchicalLayersOn = R.drawable.ic_hierarchical_layers_on
        val hierarchicalLayersOff = R.drawable.ic_hierarchical_layers_off
        val issueManagerOn = R.drawable.ic_issue_manager_on
        val issueManagerOff = R.drawable.ic_issue_manager_off
        val measureOn = R.drawable.ic_measure_on
        val measureOff = R.drawable.ic_measure_off
    }

    object drawable {
        val dropdownArrow = R.drawable.ic_dropdown_arrow
    }

    object styleable {
        val TitleBarView = R.styleable.TitleBarView
        /**
         * TitleBarView is the attribute array for obtainStyledAttributes, and
         * TitleBarView_separatorVisible is the index of separatorVisible within the TypedArray it
         * returns.
         */
        val TitleBarView_separatorVisible = R.styleable.TitleBarView_separatorVisible
    }
}
