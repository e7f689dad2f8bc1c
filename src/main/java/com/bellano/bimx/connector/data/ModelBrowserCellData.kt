/*
 * One model-browser cell.
 */
package com.bellano.bimx.connector.data

class ModelBrowserCellData(val modelId: ModelID, val name: String)
