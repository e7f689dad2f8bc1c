/*
 * Stand-in for the native model engine's object store: dealloc frees the native object with that
 * store ID, which the stand-in records.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.handles.CppObjectHandle;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(CppObjectHandle.class)
public class ShadowCppObjectHandle {
    private static final Set<Long> freed = ConcurrentHashMap.newKeySet();

    /** Whether the native object with this store ID was freed. */
    public static boolean isFreed(long storeID) {
        return freed.contains(storeID);
    }

    @Implementation
    protected static void dealloc(long storeID) {
        freed.add(storeID);
    }

    @Resetter
    public static void reset() {
        freed.clear();
    }
}
