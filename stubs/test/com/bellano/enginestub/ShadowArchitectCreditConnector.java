/*
 * Stand-in for the native model engine's architect credits: the credit image that a model holds,
 * kept in memory per model (list and model ID).
 */
package com.bellano.enginestub;

import android.graphics.Bitmap;

import com.bellano.bimx.connector.ArchitectCreditConnector;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(ArchitectCreditConnector.class)
public class ShadowArchitectCreditConnector {
    private static final Map<String, Bitmap> images = new HashMap<>();

    /** Gives the model at this address a credit image, as the model's data would hold it. */
    public static void setArchitectCreditImage(HyperModelDataAddress address, Bitmap image) {
        images.put(key(address), image);
    }

    @Implementation
    protected boolean hasArchitectCreditImage(HyperModelDataAddress address) {
        return images.containsKey(key(address));
    }

    @Implementation
    protected Bitmap getArchitectCreditImage(HyperModelDataAddress address) {
        return images.get(key(address));
    }

    private static String key(HyperModelDataAddress address) {
        return address.getHyperModelListId().getID() + "/" + address.getHyperModelId().getId();
    }

    @Resetter
    public static void reset() {
        images.clear();
    }
}
