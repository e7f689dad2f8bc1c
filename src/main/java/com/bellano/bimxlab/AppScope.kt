/*
 * Coroutine scopes that live as long as the app and are not tied to a screen: one on the main
 * thread, one for background work.
 */
package com.bellano.bimxlab

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object AppScope {
    private val main = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val background = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun scope(): CoroutineScope = main

    fun mainScope(): CoroutineScope = main

    fun backgroundScope(): CoroutineScope = background
}

/** Runs fragment work that event handlers defer, on the main thread. */
val appScope: CoroutineScope
    get() = AppScope.mainScope()
