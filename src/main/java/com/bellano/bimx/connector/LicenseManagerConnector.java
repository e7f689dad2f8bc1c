package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.LicenseUserInfo;
import com.bellano.bimx.connector.data.ModelID;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.LicenseKind;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.SessionListHandle;

import java.util.function.Consumer;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = {"\0J\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u001e\u0010\u001fJ'\u0010\n\u001a\u00020\t2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\f\u0010\b\u001a\b\u0012\u0004\u0012\u00020\u00070\u0006H\u0086 J\u0019\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\tH\u0086 J\u0019\u0010\u0010\u001a\u00020\u000e2\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\tH\u0086 J\u0011\u0010\u0011\u001a\u00020\u00072\u0006\u0010\r\u001a\u00020\tH\u0086 J\u0011\u0010\u0012\u001a\u00020\u00022\u0006\u0010\r\u001a\u00020\tH\u0086 J\u0019\u0010\u0015\u001a\u00020\u000e2\u0006\u0010\u0014\u001a\u00020\u00132\u0006\u0010\r\u001a\u00020\tH\u0086 J\u0011\u0010\u0017\u001a\u00020\u00162\u0006\u0010\r\u001a\u00020\tH\u0086 J\u0013\u0010\u0019\u001a\u0004\u0018\u00010\u00182\u0006\u0010\r\u001a\u00020\tH\u0086 J\u0011\u0010\u001a\u001a\u00020\u00162\u0006\u0010\r\u001a\u00020\tH\u0086 J\u0011\u0010\u001b\u001a\u00020\u00162\u0006\u0010\r\u001a\u00020\tH\u0086 J\u0011\u0010\u001c\u001a\u00020\u00162\u0006\u0010\r\u001a\u00020\tH\u0086 J\u0011\u0010\u001d\u001a\u00020\u00162\u0006\u0010\r\u001a\u00020\tH\u0086 \u00a8\u0006 "}, d2 = {"Lcom/bellano/bimx/connector/LicenseManagerConnector;", "", "", "bundleId", "Lcom/bellano/bimx/connector/handles/SessionListHandle;", "sessionList", "Ljava/util/function/Consumer;", "Lcom/bellano/bimx/connector/enums/LicenseKind;", "licenseChanged", "Lcom/bellano/bimx/connector/handles/LicenseHandle;", "createLicenseHandle", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "hyperModelAddress", "licenseHandle", "", "isModelLicensed", "isModelOpenableByLicense", "licenseKind", "licenseStringForNetlog", "Lcom/bellano/bimx/connector/data/ModelID;", "modelID", "setModelToFree", "Lkotlin/m2;", "refreshState", "Lcom/bellano/bimx/connector/data/LicenseUserInfo;", "userInfo", "clearFreeModel", "clearGSIDStoredUserName", "clearGSIDLogin", "clearBIMxLicense", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
@StabilityInferred(parameters = 0)
public final class LicenseManagerConnector {
    public static final int $stable = 0;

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
