/*
 * Stand-in for the native model engine's feature context: the engine knows the bundled demo
 * models by their model IDs; this stand-in ships none, so a model is a demo model only once one is
 * bundled through bundleDemoModel.
 */
package com.bellano.enginestub;

import com.bellano.bimx.connector.FeatureContextDataConnector;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FeatureContextDataConnector.class)
public class ShadowFeatureContextDataConnector {
    private static final Set<ModelID> demoModels = new HashSet<>();

    /** Bundles the model with this ID as a demo model. */
    public static void bundleDemoModel(ModelID modelId) {
        demoModels.add(modelId);
    }

    @Implementation
    protected boolean isDemoModel(HyperModelDataAddress hyperModelDataAddress) {
        return demoModels.contains(hyperModelDataAddress.getHyperModelId());
    }
}
