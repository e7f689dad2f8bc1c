/*
 * Declares six render mode constants with no fields or methods.
 */
package com.bellano.bimx.connector.enums;

public enum SettingsRenderMode {
    Realistic,
    HiddenLine,
    SimpleShading,
    Monochrome,
    BlackAndWhite,
    Shadow
}
