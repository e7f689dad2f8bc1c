/*
 * Declares five accessory kinds for a model browser cell, including none.
 */
package com.bellano.bimx.connector.enums;

public enum ModelBrowserCellAccessoryType {
    None,
    Info,
    Update,
    PasswordRequired,
    ActivityIndicator
}
