/*
 * Stand-in for the native model engine (not rebuilt here): the state that the connector shadows
 * of this package share. Each created engine object gets a fresh store ID.
 */
package com.bellano.enginestub;

import java.util.concurrent.atomic.AtomicLong;

public final class Engine {
    private static final AtomicLong lastId = new AtomicLong();

    private Engine() {
    }

    public static long newId() {
        return lastId.incrementAndGet();
    }
}
