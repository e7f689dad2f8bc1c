/*
 * Stand-in for the native model engine's message composer: the engine keeps the draft saved last.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.MessageComposerConnector;
import com.bellano.bimx.connector.data.DraftData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.handles.MessageComposerHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Both handle factories ignore their arguments and return a handle built from Engine.newId();
 * saveDraft overwrites one static draft that every composer shares.
 */
@Implements(MessageComposerConnector.class)
public class ShadowMessageComposerConnector {
    private static DraftData lastSaved;

    /** The draft saved last, through any composer, or null. */
    public static DraftData lastSaved() {
        return lastSaved;
    }

    @Implementation
    protected MessageComposerHandle createHandleWithReplyInThread(SessionListHandle sessionList, HyperModelDataAddress address,
                                                                  UUID replyInThread) {
        return new MessageComposerHandle(Engine.newId());
    }

    @Implementation
    protected MessageComposerHandle createHandleWithPreviousDraft(SessionListHandle sessionList, HyperModelDataAddress address,
                                                                  UUID previousDraftId) {
        return new MessageComposerHandle(Engine.newId());
    }

    @Implementation
    protected void saveDraft(DraftData draftData, MessageComposerHandle composerHandle) {
        lastSaved = draftData;
    }
}
