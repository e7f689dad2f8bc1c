/*
 * Declares three login action kinds as constants with no data.
 */
package com.bellano.bimx.connector.enums;

public enum LoginActionType {
    Join,
    ReJoin,
    CommandInProgress
}
