package com.bellano.bimx.engine;

import java.io.Serializable;

/**
 * The viewer's engine settings that the older screens read.
 */
public class Settings {
    /**
     * True while the 3D camera is orthographic. The 3D viewer does not run in this build, so the
     * camera never is.
     */
    public static boolean isInOrthoMode() {
        return false;
    }

    /** The per-model settings handed to the settings screen. */
    public static class ModelDependentSettings implements Serializable {
    }
}
