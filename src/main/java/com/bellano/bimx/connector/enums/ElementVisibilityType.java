/*
 * Declares four visibility constants, split into single and All variants.
 */
package com.bellano.bimx.connector.enums;

public enum ElementVisibilityType {
    ElementVisibilityYes,
    ElementVisibilityNo,
    ElementVisibilityYesAll,
    ElementVisibilityNoAll
}
