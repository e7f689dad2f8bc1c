package com.bellano.bimx.hm.modelmanager;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of known models, keyed by their int id.
 */
public class ModelManager {
    private static final ModelManager sInstance = new ModelManager();

    private final Map<Integer, Model> mModels = new HashMap<>();

    public static ModelManager Get() {
        return sInstance;
    }

    /** Registers a model under its id, in place of one known before. */
    public void AddModel(int modelId, String name) {
        mModels.put(modelId, new Model(name));
    }

    /** The model with this id, or null. */
    public Model FindModel(int modelId) {
        return mModels.get(modelId);
    }

    public static class Model {
        private final String mName;

        public Model(String name) {
            mName = name;
        }

        public String GetName() {
            return mName;
        }
    }
}
