package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.ContactData;
import com.bellano.bimx.connector.handles.SessionHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContactsConnector
{
    @NotNull
    public static final ContactsConnector INSTANCE;
    
    static {
        INSTANCE = new ContactsConnector();
    }
    
    private ContactsConnector() {
    }
    
    @NotNull
    public final native ArrayList<ContactData> getDataWithSessionList(@NotNull final SessionListHandle sessionList, @Nullable final SessionHandle session);
}
