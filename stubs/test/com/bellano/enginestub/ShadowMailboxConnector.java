/*
 * Stand-in for the native model engine's teamwork mailbox. The mail server is not rebuilt, so a
 * mailbox holds no conversations.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.MailboxConnector;
import com.bellano.bimx.connector.data.MessageCellData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.MailboxHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MailboxConnector.class)
public class ShadowMailboxConnector {
    @Implementation
    protected MailboxHandle createHandle(SessionListHandle sessionListHandle, HyperModelDataAddress hyperModelAddress,
                                         Runnable onContentChangeCallback, String localizedMe) {
        return new MailboxHandle(Engine.newId());
    }

    @Implementation
    protected ArrayList<MessageCellData> getThreads(MailboxHandle mailboxHandle) {
        return new ArrayList<>();
    }
}
