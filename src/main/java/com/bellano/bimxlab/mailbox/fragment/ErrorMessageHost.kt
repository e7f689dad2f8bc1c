/*
 * A screen that shows login or connection errors: the container tells it when a login above it
 * has succeeded, or asks it to refresh itself.
 */
package com.bellano.bimxlab.mailbox.fragment

interface ErrorMessageHost {
    fun onLoginSucceeded()

    fun refresh()
}
