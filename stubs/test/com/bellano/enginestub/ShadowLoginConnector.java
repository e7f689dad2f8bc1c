/*
 * Stand-in for the native model engine's teamwork login. The teamwork server is not rebuilt and
 * holds no accounts: it lets in any user who gives a name. The session list keeps, per model,
 * the user who joined the model's project; a join without the password (OAuth) succeeds for a
 * project that a user has joined.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.LoginConnector;
import com.bellano.bimx.connector.data.LoginData;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.TWCommunicationResult;
import com.bellano.bimx.connector.handles.LoginHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LoginConnector.class)
public class ShadowLoginConnector {
    /** The project (session list and model) of each login handle. */
    private static final Map<Long, String> projects = new HashMap<>();
    /** The user who joined each project. */
    private static final Map<String, String> joinedUsers = new HashMap<>();

    @Implementation
    protected LoginHandle createHandleForModel(HyperModelDataAddress hyperModelAddress, SessionListHandle sessionListId,
                                               Runnable onJoinStateChanged) {
        LoginHandle handle = new LoginHandle(Engine.newId());
        projects.put(handle.getID(), sessionListId.getID() + "/" + hyperModelAddress.getHyperModelId().getId());
        return handle;
    }

    @Implementation
    protected TWCommunicationResult join(LoginHandle handle, String username, String password) {
        if (username.isEmpty()) return TWCommunicationResult.AuthenticateError;
        joinedUsers.put(projects.get(handle.getID()), username);
        return TWCommunicationResult.Succeeded;
    }

    @Implementation
    protected TWCommunicationResult joinOAuth(LoginHandle handle) {
        return isJoined(handle) ? TWCommunicationResult.Succeeded : TWCommunicationResult.AuthenticateError;
    }

    @Implementation
    protected boolean isJoined(LoginHandle handle) {
        return joinedUsers.containsKey(projects.get(handle.getID()));
    }

    @Implementation
    protected LoginData getData(LoginHandle handle) {
        return new LoginData("", joinedUsers.getOrDefault(projects.get(handle.getID()), ""));
    }
}
