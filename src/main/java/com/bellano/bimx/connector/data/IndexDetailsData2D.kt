/*
 * The details panel content of a 2D index entry.
 */
package com.bellano.bimx.connector.data

class IndexDetailsData2D(val name: String)
