/*
 * The answer to the password question of a model opened from a URL: whether to use the password,
 * and which.
 */
package com.bellano.bimx.connector.data

class OpenUrlPasswordAlertResult(var usePassword: Boolean, var password: String)
