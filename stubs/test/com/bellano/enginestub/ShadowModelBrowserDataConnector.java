/*
 * Stand-in for the native model engine's model browser: records how each model list was last
 * refreshed and which models' downloads were cancelled in it.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.ModelBrowserDataConnector;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.DataAddress;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ModelBrowserDataConnector.class)
public class ShadowModelBrowserDataConnector {
    private static final Map<Long, Boolean> lastRefreshChecksCloud = new HashMap<>();
    private static final Map<Long, Set<ModelID>> cancelled = new HashMap<>();

    /** Whether the last refresh of the model list with this store ID checked for cloud updates; null if never refreshed. */
    public static Boolean lastRefreshChecksCloud(long modelListId) {
        return lastRefreshChecksCloud.get(modelListId);
    }

    /** The models whose download or update was cancelled in the model list with this store ID. */
    public static Set<ModelID> cancelledIn(long modelListId) {
        return cancelled.getOrDefault(modelListId, new HashSet<>());
    }

    @Implementation
    protected void refreshModelList(DataAddress hyperModelListAddress, boolean checkCloudUpdate) {
        lastRefreshChecksCloud.put(hyperModelListAddress.getHyperModelListId().getID(), checkCloudUpdate);
    }

    @Implementation
    protected void cancelDownloadOrUpdateOfModel(ModelID modelId, DataAddress hyperModelListAddress) {
        cancelled.computeIfAbsent(hyperModelListAddress.getHyperModelListId().getID(), id -> new HashSet<>()).add(modelId);
    }
}
