/*
 * Frees native objects when their Java handles are garbage collected. Each registered handle gets
 * a Guava phantom reference whose cleanup deallocates the native object by its ID and then drops
 * the reference.
 */
package com.bellano.bimx.connector.handles;

import com.google.common.base.FinalizablePhantomReference;
import com.google.common.base.FinalizableReferenceQueue;

import java.lang.ref.Reference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CppObjectHandleLifetimeManager {
    /**
     * The set keeps each reference object strongly reachable, since an unreachable reference would
     * never be enqueued and cleanup would not run.
     */
    private static final Set<Reference<?>> references = Collections.synchronizedSet(new HashSet<>());
    private static final FinalizableReferenceQueue referenceQueue = new FinalizableReferenceQueue();

    static void register(final CppObjectHandle objectHandle, final long ID) {
        // only the ID is captured, so the handle itself can become phantom reachable
        references.add(new FinalizablePhantomReference<CppObjectHandle>(objectHandle, referenceQueue) {
            @Override
            public void finalizeReferent() {
                CppObjectHandle.dealloc(ID);
                references.remove(this);
            }
        });
    }
}
