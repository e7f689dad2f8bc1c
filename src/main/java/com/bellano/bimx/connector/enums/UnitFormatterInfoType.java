/*
 * Declares five quantity kinds: length, angle, area, volume and file size.
 */
package com.bellano.bimx.connector.enums;

public enum UnitFormatterInfoType {

    Length,
    Angle,
    Area,
    Volume,
    FileSize
}
