/*
 * The details panel content of a 3D index entry.
 */
package com.bellano.bimx.connector.data

class IndexDetailsData3D(val name: String)
