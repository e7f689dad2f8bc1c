/*
 * Exposes the package's C2D_MESSAGE permission name as a nested compile-time string constant.
 */
package com.bellano.bimx;

public final class Manifest {
    public static final class permission {
        @SuppressWarnings({ "hiding", "unused" })
        public static final String C2D_MESSAGE = "com.bellano.bimx.permission.C2D_MESSAGE";
    }
}
