package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.ContactData;
import com.bellano.bimx.connector.handles.SessionHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.ArrayList;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@Metadata(d1 = { "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J!\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u00042\u0006\u0010\u0006\u001a\u00020\u00072\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0086 \u00a8\u0006\n" }, d2 = { "Lcom/bellano/bimx/connector/ContactsConnector;", "", "()V", "getDataWithSessionList", "Ljava/util/ArrayList;", "Lcom/bellano/bimx/connector/data/ContactData;", "sessionList", "Lcom/bellano/bimx/connector/handles/SessionListHandle;", "session", "Lcom/bellano/bimx/connector/handles/SessionHandle;", "app_arm64Release" }, k = 1, mv = { 1, 8, 0 }, xi = 48)
public final class ContactsConnector
{
    public static final int $stable = 0;
    @NotNull
    public static final ContactsConnector INSTANCE;
    
    static {
        INSTANCE = new ContactsConnector();
    }
    
    private ContactsConnector() {
    }
    
    @NotNull
    public final native ArrayList<ContactData> getDataWithSessionList(@NotNull final SessionListHandle p0, @Nullable final SessionHandle p1);
}
