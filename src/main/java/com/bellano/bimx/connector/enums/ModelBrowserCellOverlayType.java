/*
 * Declares three overlay kinds, and None comes first, so it has ordinal zero.
 */
package com.bellano.bimx.connector.enums;

public enum ModelBrowserCellOverlayType {
    None, ConversionRequired, LoginRequired
}
