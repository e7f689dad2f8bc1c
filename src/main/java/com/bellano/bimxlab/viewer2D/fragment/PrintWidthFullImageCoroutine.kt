/*
 * Resolves the activity from the given context, casts it to MainActivity and shows its progress
 * indicator.
 */
package com.bellano.bimxlab.viewer2D.fragment

import android.content.Context
import com.bellano.bimxlab.MainActivity
import com.bellano.bimxlab.base.findActivity

private suspend fun printWidthFullImageCoroutine(context: Context) {
    (findActivity(context) as MainActivity).setProgressVisible()
}
