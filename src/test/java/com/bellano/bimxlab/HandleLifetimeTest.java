/*
 * Checks that native-backed handles release their engine objects once they become unreachable. The
 * test creates a HyperModelList and a MailboxHandle under fresh engine ids without keeping
 * references to them. It then calls System.gc and sleeps 50 ms per round, for up to 100 rounds
 * (about five seconds), until ShadowCppObjectHandle reports both ids freed.
 */
package com.bellano.bimxlab;

import static org.junit.Assert.assertTrue;

import com.bellano.bimx.connector.handles.HyperModelList;
import com.bellano.bimx.connector.handles.MailboxHandle;
import com.bellano.enginestub.Engine;
import com.bellano.enginestub.ShadowCppObjectHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandleLifetimeTest {
    /**
     * Creating the handles in a separate method leaves no reference to them in the test method's
     * frame, so both are unreachable once this call returns.
     */
    private static void createAndDrop(long listId, long mailboxId) {
        new HyperModelList(listId);
        new MailboxHandle(mailboxId);
    }

    @Test
    public void unreachableHandlesFreeTheirOwnNativeObject() throws InterruptedException {
        long listId = Engine.newId();
        long mailboxId = Engine.newId();
        createAndDrop(listId, mailboxId);
        for (int i = 0; i < 100 && !(ShadowCppObjectHandle.isFreed(listId) && ShadowCppObjectHandle.isFreed(mailboxId)); i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertTrue(ShadowCppObjectHandle.isFreed(listId));
        assertTrue(ShadowCppObjectHandle.isFreed(mailboxId));
    }
}
