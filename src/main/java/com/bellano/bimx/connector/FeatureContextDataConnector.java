package com.bellano.bimx.connector;

import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

/**
 * The engine's feature context: whether a model is one of the bundled demo models, which free
 * users may use without signing in.
 */
public final class FeatureContextDataConnector {
    public static final FeatureContextDataConnector INSTANCE = new FeatureContextDataConnector();

    public final native boolean isDemoModel(HyperModelDataAddress hyperModelDataAddress);

    private FeatureContextDataConnector() {
    }
}
