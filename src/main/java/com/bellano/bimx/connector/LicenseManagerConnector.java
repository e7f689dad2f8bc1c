package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.LicenseUserInfo;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.LicenseKind;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseManagerConnector {

    @NotNull
    public static final LicenseManagerConnector INSTANCE = new LicenseManagerConnector();

    private LicenseManagerConnector() {
    }

    @Nullable
    public final native LicenseUserInfo userInfo(@NotNull LicenseHandle licenseHandle);

    @NotNull
    public final native LicenseKind licenseKind(@NotNull LicenseHandle licenseHandle);

    @NotNull
    public final native String licenseStringForNetlog(@NotNull LicenseHandle licenseHandle);

    public final native void clearBIMxLicense(@NotNull LicenseHandle licenseHandle);

    public final native void clearGSIDStoredUserName(@NotNull LicenseHandle licenseHandle);

    public final native void clearGSIDLogin(@NotNull LicenseHandle licenseHandle);

    public final native void clearFreeModel(@NotNull LicenseHandle licenseHandle);

    @NotNull
    public final native LicenseHandle createLicenseHandle(@NotNull String bundleId, @NotNull SessionListHandle sessionList, @NotNull Consumer<LicenseKind> licenseChanged);

    public final native boolean isModelOpenableByLicense(@NotNull HyperModelDataAddress hyperModelAddress, @NotNull LicenseHandle licenseHandle);

    public final native boolean isModelLicensed(@NotNull HyperModelDataAddress hyperModelAddress, @NotNull LicenseHandle licenseHandle);

    public final native void refreshState(@NotNull LicenseHandle licenseHandle);

    public final native boolean setModelToFree(@NotNull ModelID modelID, @NotNull LicenseHandle licenseHandle);
}
