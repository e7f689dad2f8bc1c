package com.bellano.bimx.connector;

import com.bellano.bimx.connector.handles.ElementInfoDataHandle;

/**
 * The engine's element-info requests: one that stopped for authentication is resumed with the
 * user's credentials or aborted.
 */
public final class ElementInfoConnector {
    public static final ElementInfoConnector INSTANCE = new ElementInfoConnector();

    public final native void completeAuthRequest(ElementInfoDataHandle handle, String collaborationId, String accessToken);

    public final native void cancelAuthRequest(ElementInfoDataHandle handle);

    private ElementInfoConnector() {
    }
}
