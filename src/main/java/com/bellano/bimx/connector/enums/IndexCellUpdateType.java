/*
 * Declares added, modified, deleted and none update kinds as plain constants.
 */
package com.bellano.bimx.connector.enums;

public enum IndexCellUpdateType {
    IndexCellUpdateTypeAdded,
    IndexCellUpdateTypeModified,
    IndexCellUpdateTypeDeleted,
    IndexCellUpdateTypeNone
}
