/*
 * Declares four transition style constants, with no data or logic.
 */
package com.bellano.bimx.connector.enums;

public enum EngineTransitionStyle {
    Instant,
    Simple,
    FancyTo2d,
    FancyTo3d,
}
