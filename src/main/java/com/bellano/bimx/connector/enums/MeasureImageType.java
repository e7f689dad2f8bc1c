/*
 * Declares the kinds of debug image that the measure tool can show.
 */
package com.bellano.bimx.connector.enums;

public enum MeasureImageType {
    None,
    Depth,
    Normals
}
