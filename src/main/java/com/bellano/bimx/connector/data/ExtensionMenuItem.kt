/*
 * A menu entry that an extension contributes to one of the menus.
 */
package com.bellano.bimx.connector.data

import com.bellano.bimx.connector.enums.ExtensionMenuItemType
import java.util.UUID

class ExtensionMenuItem(val id: UUID, val type: ExtensionMenuItemType, val title: String)
