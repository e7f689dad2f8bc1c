/*
 * Declares nine project states: an undefined first value, one OK state, and seven failure or
 * restriction states.
 */
package com.bellano.bimx.connector.enums;

public enum TWProjectState {
    ProjectStateUndefined,
    ProjectStateOK,
    ProjectStateServerNotAccessible,
    ProjectStateAuthenticateFailed,
    ProjectStateDeletedOrNoViewAccess,
    ProjectStateProjectLocked,
    ProjectStateForceLeave,
    ProjectStateNoFreeLicense,
    ProjectStateMailboxAccessError

}
