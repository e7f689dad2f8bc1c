/*
 * Declares four index cell kinds, covering 2d, 3d and folder states.
 */
package com.bellano.bimx.connector.enums;

public enum IndexCellType {
    IndexCellType2d,
    IndexCellType3d,
    IndexCellTypeOpenedFolder,
    IndexCellTypeClosedFolder
}
