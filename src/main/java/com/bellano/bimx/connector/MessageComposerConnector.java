package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0H\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u001c\u0010\u001dJ#\u0010\t\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u0006H\u0086 J%\u0010\u000b\u001a\u0004\u0018\u00010\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\b\u0010\n\u001a\u0004\u0018\u00010\u0006H\u0086 J\u0011\u0010\u000e\u001a\u00020\r2\u0006\u0010\f\u001a\u00020\bH\u0086 J\u0011\u0010\u0010\u001a\u00020\u000f2\u0006\u0010\f\u001a\u00020\bH\u0086 J%\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u00140\u00112\f\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00120\u00112\u0006\u0010\f\u001a\u00020\bH\u0086 J\u0017\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00140\u00112\u0006\u0010\f\u001a\u00020\bH\u0086 J\u0011\u0010\u0017\u001a\u00020\u000f2\u0006\u0010\f\u001a\u00020\bH\u0086 J\u0019\u0010\u001a\u001a\u00020\u00192\u0006\u0010\u0018\u001a\u00020\r2\u0006\u0010\f\u001a\u00020\bH\u0086 J\u0019\u0010\u001b\u001a\u00020\u000f2\u0006\u0010\u0018\u001a\u00020\r2\u0006\u0010\f\u001a\u00020\bH\u0086 \u00a8\u0006\u001e"}, d2 = {"Lcom/bellano/bimx/connector/MessageComposerConnector;", "", "Lcom/bellano/bimx/connector/handles/SessionListHandle;", "sessionList", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "address", "Ljava/util/UUID;", "replyInThread", "Lcom/bellano/bimx/connector/handles/MessageComposerHandle;", "createHandleWithReplyInThread", "previousDraftId", "createHandleWithPreviousDraft", "composerHandle", "Lcom/bellano/bimx/connector/data/DraftData;", "getDraftData", "", "isRecipientListEditable", "Ljava/util/ArrayList;", "Lcom/bellano/bimx/connector/data/MessageComposerUser;", "recipients", "", "leftUsersAmong", "letfPreviouslySavedUsers", "messageHasBeenSent", "draftData", "Lkotlin/m2;", "saveDraft", "sendMessage", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
@StabilityInferred(parameters = 0)
public final class MessageComposerConnector {
    public static final int $stable = 0;
    @NotNull
    public static final MessageComposerConnector INSTANCE = new MessageComposerConnector();
    
    private MessageComposerConnector() {
    }
    
    @Nullable
    public final native com.bellano.bimx.connector.handles.MessageComposerHandle createHandleWithReplyInThread(@NotNull
    com.bellano.bimx.connector.handles.SessionListHandle sessionList, @NotNull
    com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress address, @NotNull
    java.util.UUID replyInThread);
    
    @Nullable
    public final native com.bellano.bimx.connector.handles.MessageComposerHandle createHandleWithPreviousDraft(@NotNull
    com.bellano.bimx.connector.handles.SessionListHandle sessionList, @NotNull
    com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress address, @Nullable
    java.util.UUID previousDraftId);
    
    @NotNull
    public final native com.bellano.bimx.connector.data.DraftData getDraftData(@NotNull
    com.bellano.bimx.connector.handles.MessageComposerHandle composerHandle);
    
    public final native boolean messageHasBeenSent(@NotNull
    com.bellano.bimx.connector.handles.MessageComposerHandle composerHandle);
    
    @NotNull
    public final native java.util.ArrayList<java.lang.String> leftUsersAmong(@NotNull
    java.util.ArrayList<com.bellano.bimx.connector.data.MessageComposerUser> recipients, @NotNull
    com.bellano.bimx.connector.handles.MessageComposerHandle composerHandle);
    
    @NotNull
    public final native java.util.ArrayList<java.lang.String> letfPreviouslySavedUsers(@NotNull
    com.bellano.bimx.connector.handles.MessageComposerHandle composerHandle);
    
    public final native boolean isRecipientListEditable(@NotNull
    com.bellano.bimx.connector.handles.MessageComposerHandle composerHandle);
    
    public final native void saveDraft(@NotNull
    com.bellano.bimx.connector.data.DraftData draftData, @NotNull
    com.bellano.bimx.connector.handles.MessageComposerHandle composerHandle);
    
    public final native boolean sendMessage(@NotNull
    com.bellano.bimx.connector.data.DraftData draftData, @NotNull
    com.bellano.bimx.connector.handles.MessageComposerHandle composerHandle);
}
