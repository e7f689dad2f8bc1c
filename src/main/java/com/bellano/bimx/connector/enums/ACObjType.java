/*
 * Declares four object kinds as constants with no fields or behaviour.
 */
package com.bellano.bimx.connector.enums;

public enum ACObjType {
    ViewPoint,
    View,
    Drawing,
    Layout,
}
