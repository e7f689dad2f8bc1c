/*
 * Declares four join states, two settled and two in progress.
 */
package com.bellano.bimx.connector.enums;

public enum TWSessionJoinState {
    NotJoined,
    LeaveInProgress,
    JoinInProgress,
    Joined
}
