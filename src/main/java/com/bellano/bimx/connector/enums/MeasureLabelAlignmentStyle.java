/*
 * Declares two label alignment styles: rotating or fixed horizontal.
 */
package com.bellano.bimx.connector.enums;

public enum MeasureLabelAlignmentStyle {
    Rotating,
    Horizontal
}
