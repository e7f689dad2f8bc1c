/*
 * Names for the resource ids of com.bellano.bimxlab.R that the code reaches through this object.
 */
package com.bellano.bimxlab

object ResourceIds {
    object id {
        val licenseResetDestination = R.id.licenseResetDestination
        val rightContainer = R.id.rightContainer
    }

    object dimen {
        val rightContainerWidth = R.dimen.rightContainerWidth
    }

    object anim {
        val enter = R.anim.enter
        val exit = R.anim.exit
        val popEnter = R.anim.pop_enter
        val popExit = R.anim.pop_exit
    }

    object integer {
        val animTime = R.integer.animation_duration
    }
}
