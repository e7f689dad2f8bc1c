/*
 * Declares five license kinds as plain constants with no behaviour.
 */
package com.bellano.bimx.connector.enums;

public enum LicenseKind {
    Free,
    GSIDLicense,
    BIMxLicense,
    BlueBeamLicense,
    WhiteLabel
}
