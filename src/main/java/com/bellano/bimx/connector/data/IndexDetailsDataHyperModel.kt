/*
 * The details panel content of a HyperModel index entry.
 */
package com.bellano.bimx.connector.data

class IndexDetailsDataHyperModel(val name: String)
