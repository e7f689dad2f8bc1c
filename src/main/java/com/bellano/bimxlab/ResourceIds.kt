/*
 * Names for the resource ids of com.bellano.bimxlab.R that the code reaches through this object.
 */
package com.bellano.bimxlab

object ResourceIds {
    object id {
        val licenseResetDestination = R.id.licenseResetDestination
    }
}
