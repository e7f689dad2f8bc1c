/*
 * Declares five measure selection kinds, including none and two placeholder positions.
 */
package com.bellano.bimx.connector.enums;

public enum MeasureSelectionType {
    None,
    Point,
    EdgeCenter,
    AppendPlaceholderFront,
    AppendPlaceholderBack
}
