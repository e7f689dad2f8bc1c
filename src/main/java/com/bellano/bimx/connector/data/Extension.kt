/*
 * One installed web extension.
 */
package com.bellano.bimx.connector.data

class Extension(val id: String, val name: String)
