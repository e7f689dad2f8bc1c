/*
 * Declares three label states, one of which means leave labels unchanged.
 */
package com.bellano.bimx.connector.enums;

public enum LabelsState {
    UnchangedLabels,
    HideLabels,
    ShowLabels
}
