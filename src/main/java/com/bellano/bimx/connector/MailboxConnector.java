package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.MessageCellData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.MailboxHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.ArrayList;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class MailboxConnector {

    @NotNull
    public static final MailboxConnector INSTANCE = new MailboxConnector();

    private MailboxConnector() {
    }

    @NotNull
    public final native ArrayList<MessageCellData> getThreads(@NotNull MailboxHandle mailboxHandle);

    @NotNull
    public final native ArrayList<MessageCellData> getDrafts(@NotNull MailboxHandle mailboxHandle);

    public final native void deleteThread(@NotNull UUID threadId, @NotNull MailboxHandle mailboxHandle);

    public final native void deleteDraft(@NotNull UUID draftId, @NotNull MailboxHandle mailboxHandle);

    @NotNull
    public final native MailboxHandle createHandle(@NotNull SessionListHandle sessionListHandle, @NotNull HyperModelDataAddress hyperModelAddress, @NotNull Runnable onContentChangeCallback, @NotNull String localizedMe);
}
