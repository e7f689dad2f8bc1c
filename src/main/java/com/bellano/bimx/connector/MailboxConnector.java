package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.MessageCellData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.MailboxHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.ArrayList;
import java.util.UUID;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = {"\0B\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0017\u0010\u0018J)\u0010\u000b\u001a\u00020\n2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\bH\u0086 J\u0017\u0010\u000f\u001a\b\u0012\u0004\u0012\u00020\u000e0\r2\u0006\u0010\f\u001a\u00020\nH\u0086 J\u0017\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u000e0\r2\u0006\u0010\f\u001a\u00020\nH\u0086 J\u0019\u0010\u0014\u001a\u00020\u00132\u0006\u0010\u0012\u001a\u00020\u00112\u0006\u0010\f\u001a\u00020\nH\u0086 J\u0019\u0010\u0016\u001a\u00020\u00132\u0006\u0010\u0015\u001a\u00020\u00112\u0006\u0010\f\u001a\u00020\nH\u0086 \u00a8\u0006\u0019"}, d2 = {"Lcom/bellano/bimx/connector/MailboxConnector;", "", "Lcom/bellano/bimx/connector/handles/SessionListHandle;", "sessionListHandle", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "hyperModelAddress", "Ljava/lang/Runnable;", "onContentChangeCallback", "", "localizedMe", "Lcom/bellano/bimx/connector/handles/MailboxHandle;", "createHandle", "mailboxHandle", "Ljava/util/ArrayList;", "Lcom/bellano/bimx/connector/data/MessageCellData;", "getDrafts", "getThreads", "Ljava/util/UUID;", "draftId", "Lkotlin/m2;", "deleteDraft", "threadId", "deleteThread", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
@StabilityInferred(parameters = 0)
public final class MailboxConnector {
    public static final int $stable = 0;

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
