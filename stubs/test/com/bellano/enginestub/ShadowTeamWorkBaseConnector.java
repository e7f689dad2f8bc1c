/*
 * Stand-in for the native model engine's teamwork base: counts the refreshes of each session list
 * and runs the refresh's completion.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.TeamWorkBaseConnector;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TeamWorkBaseConnector.class)
public class ShadowTeamWorkBaseConnector {
    private static final Map<Long, Integer> refreshes = new HashMap<>();

    /** How many times the session list with this store ID was refreshed. */
    public static int refreshesOf(long sessionListId) {
        return refreshes.getOrDefault(sessionListId, 0);
    }

    @Implementation
    protected void refreshSessionList(SessionListHandle sessionList, Runnable completion) {
        refreshes.merge(sessionList.getID(), 1, Integer::sum);
        completion.run();
    }
}
