/*
 * One saved 2D or 3D favorite view of a model.
 */
package com.bellano.bimx.connector.data

class Favorite(val caption: String, val isEnabled: Boolean)
