/*
 * Declares three accessory kinds for a message cell, including none.
 */
package com.bellano.bimx.connector.enums;

public enum MessageCellAccessoryType {
    None,
    Chevron,
    DoubleChevron
}
