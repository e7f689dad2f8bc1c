/*
 * The answer to the password question of a model update: whether to use the password, and which.
 */
package com.bellano.bimx.connector.data

class ModelBrowserPasswordAlertResult(var usePassword: Boolean, var password: String)
