/*
 * Declares succeeded, failed and canceled login outcomes as plain constants.
 */
package com.bellano.bimx.connector.enums;

public enum LoginResultForNetlog {
    Succeeded,
    Failed,
    Canceled
}
