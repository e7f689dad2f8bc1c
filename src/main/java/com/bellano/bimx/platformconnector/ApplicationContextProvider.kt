/*
 * Holds the application Context, set once at start-up, for code that native callers reach
 * without a Context.
 */
package com.bellano.bimx.platformconnector

import android.content.Context

object ApplicationContextProvider {
    lateinit var appContext: Context
}
