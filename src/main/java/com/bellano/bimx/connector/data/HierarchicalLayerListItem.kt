/*
 * One node of the layer tree.
 */
package com.bellano.bimx.connector.data

class HierarchicalLayerListItem(val id: Int, val name: String, val isVisible: Boolean)
