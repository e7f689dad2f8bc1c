/*
 * Declares fifteen setting names as constants. Each gets its ordinal from declaration order, so
 * reordering them changes their ordinals.
 */
package com.bellano.bimx.connector.enums;

public enum SettingsVariableName {
    LeftHandedJoystick,
    Unit,
    CameraHeight,
    LastVersion,
    Markers,
    Zones,
    Labels,
    LegacyJoystick,
    AntiAliasing,
    WoundDressingColor,
    AutomaticOrbitRotate,
    OrbitMode,
    JoystickEnabled,
    InvertHorizontalAxis,
    InvertVerticalAxis
}
