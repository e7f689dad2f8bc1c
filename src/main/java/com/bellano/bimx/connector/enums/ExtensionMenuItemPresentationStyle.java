/*
 * Declares three presentation style constants, with no fields or methods.
 */
package com.bellano.bimx.connector.enums;

public enum ExtensionMenuItemPresentationStyle {
    Browser,
    Modal,
    Popover
}
