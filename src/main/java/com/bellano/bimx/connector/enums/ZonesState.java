/*
 * Declares three zone states, one of which means leave zones unchanged.
 */
package com.bellano.bimx.connector.enums;

public enum ZonesState {
    UnchangedZones,
    HideZones,
    ShowZones
}
