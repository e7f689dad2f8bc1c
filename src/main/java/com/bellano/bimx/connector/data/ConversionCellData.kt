/*
 * One row of the conversion launcher: a model that can be converted.
 */
package com.bellano.bimx.connector.data

class ConversionCellData(val modelId: ModelID, val name: String)
