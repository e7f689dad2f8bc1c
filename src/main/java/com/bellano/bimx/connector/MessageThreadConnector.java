package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0P\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\u0004\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u001c\u0010\u001dJ3\u0010\r\u001a\u0004\u0018\u00010\f2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u00062\u0006\u0010\t\u001a\u00020\b2\u0006\u0010\u000b\u001a\u00020\nH\u0086 J\u0017\u0010\u0011\u001a\b\u0012\u0004\u0012\u00020\u00100\u000f2\u0006\u0010\u000e\u001a\u00020\fH\u0086 J\u0017\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00120\u000f2\u0006\u0010\u000e\u001a\u00020\fH\u0086 J\u001b\u0010\u0016\u001a\u00020\u00152\b\u0010\u000e\u001a\u0004\u0018\u00010\f2\u0006\u0010\u0014\u001a\u00020\u0006H\u0086 J\u0019\u0010\u0018\u001a\u00020\u00152\u0006\u0010\u000e\u001a\u00020\f2\u0006\u0010\u0017\u001a\u00020\u0006H\u0086 J\u0019\u0010\u0019\u001a\u00020\u00152\u0006\u0010\u000e\u001a\u00020\f2\u0006\u0010\u0017\u001a\u00020\u0006H\u0086 J\u0011\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\u000e\u001a\u00020\fH\u0086 \u00a8\u0006\u001e"}, d2 = {"Lcom/bellano/bimx/connector/MessageThreadConnector;", "", "Lcom/bellano/bimx/connector/handles/SessionListHandle;", "sessionListHandle", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "hyperModelAddress", "Ljava/util/UUID;", "threadId", "Ljava/lang/Runnable;", "onContentChangeCallback", "", "localizedMe", "Lcom/bellano/bimx/connector/handles/MessageThreadHandle;", "createHandle", "messageThreadHandle", "Ljava/util/ArrayList;", "Lcom/bellano/bimx/connector/data/FormattedUserName;", "getFormattedThreadUserNames", "Lcom/bellano/bimx/connector/data/MessageThreadSectionData;", "getDataOfSections", "draftId", "Lkotlin/m2;", "deleteDraft", "mailId", "deleteMail", "markMailRead", "", "hasThreadMoreMails", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
@StabilityInferred(parameters = 0)
public final class MessageThreadConnector {
    public static final int $stable = 0;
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
