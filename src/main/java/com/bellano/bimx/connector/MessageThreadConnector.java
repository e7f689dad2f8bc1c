package com.bellano.bimx.connector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageThreadConnector {
    @NotNull
    public static final MessageThreadConnector INSTANCE = new MessageThreadConnector();
    
    private MessageThreadConnector() {
    }
    
    @Nullable
    public final native com.bellano.bimx.connector.handles.MessageThreadHandle createHandle(@NotNull
    com.bellano.bimx.connector.handles.SessionListHandle sessionListHandle, @NotNull
    com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress hyperModelAddress, @NotNull
    java.util.UUID threadId, @NotNull
    java.lang.Runnable onContentChangeCallback, @NotNull
    java.lang.String localizedMe);
    
    @NotNull
    public final native java.util.ArrayList<com.bellano.bimx.connector.data.FormattedUserName> getFormattedThreadUserNames(@NotNull
    com.bellano.bimx.connector.handles.MessageThreadHandle messageThreadHandle);
    
    @NotNull
    public final native java.util.ArrayList<com.bellano.bimx.connector.data.MessageThreadSectionData> getDataOfSections(@NotNull
    com.bellano.bimx.connector.handles.MessageThreadHandle messageThreadHandle);
    
    public final native void deleteDraft(@Nullable
    com.bellano.bimx.connector.handles.MessageThreadHandle messageThreadHandle, @NotNull
    java.util.UUID draftId);
    
    public final native void deleteMail(@NotNull
    com.bellano.bimx.connector.handles.MessageThreadHandle messageThreadHandle, @NotNull
    java.util.UUID mailId);
    
    public final native void markMailRead(@NotNull
    com.bellano.bimx.connector.handles.MessageThreadHandle messageThreadHandle, @NotNull
    java.util.UUID mailId);
    
    public final native boolean hasThreadMoreMails(@NotNull
    com.bellano.bimx.connector.handles.MessageThreadHandle messageThreadHandle);
}
