package com.bellano.bimx.connector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageComposerConnector {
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
