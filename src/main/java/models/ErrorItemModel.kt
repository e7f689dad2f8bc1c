/*
 * A list row that reports an item whose teamwork project is in an error state.
 */
package models

import com.bellano.bimx.connector.enums.TWProjectState

class ErrorItemModel(val id: Int, val projectState: TWProjectState)
