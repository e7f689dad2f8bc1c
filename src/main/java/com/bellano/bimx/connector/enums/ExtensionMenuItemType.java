/*
 * Declares the menus that an extension's menu item can belong to.
 */
package com.bellano.bimx.connector.enums;

public enum ExtensionMenuItemType {
    MoreOptions,
    LeftElement,
    RightElement
}
