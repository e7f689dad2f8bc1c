package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.enums.SettingsVariableName;
import com.bellano.bimx.connector.handles.UserPreferencesStorageHandle;

import java.util.function.Consumer;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 0)
@Metadata(d1 = {"\0:\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\f\n\u0002\u0010\u0007\n\u0002\b\u001c\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b5\u00106J\t\u0010\u0003\u001a\u00020\u0002H\u0086 J\u001f\u0010\t\u001a\u00020\b2\u0006\u0010\u0004\u001a\u00020\u00022\f\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\u00060\u0005H\u0086 J\u0019\u0010\f\u001a\u00020\u000b2\u0006\u0010\u0004\u001a\u00020\u00022\u0006\u0010\n\u001a\u00020\bH\u0086 J\u0011\u0010\r\u001a\u00020\u000b2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u000f\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0010\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0011\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0012\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0013\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0014\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0015\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0016\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0017\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0018\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0019\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u001a\u001a\u00020\b2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u001c\u001a\u00020\u001b2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u001d\u001a\u00020\b2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0011\u0010\u001e\u001a\u00020\b2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u0010 \u001a\u00020\u000b2\u0006\u0010\u001f\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u0010\"\u001a\u00020\u000b2\u0006\u0010!\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u0010#\u001a\u00020\u000b2\u0006\u0010!\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u0010$\u001a\u00020\u000b2\u0006\u0010!\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u0010&\u001a\u00020\u000b2\u0006\u0010%\u001a\u00020\b2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u0010(\u001a\u00020\u000b2\u0006\u0010'\u001a\u00020\u001b2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u0010*\u001a\u00020\u000b2\u0006\u0010)\u001a\u00020\b2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u0010+\u001a\u00020\u000b2\u0006\u0010\u0014\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u0010-\u001a\u00020\u000b2\u0006\u0010,\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u0010/\u001a\u00020\u000b2\u0006\u0010.\u001a\u00020\b2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u00100\u001a\u00020\u000b2\u0006\u0010!\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u00101\u001a\u00020\u000b2\u0006\u0010!\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u00103\u001a\u00020\u000b2\u0006\u00102\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 J\u0019\u00104\u001a\u00020\u000b2\u0006\u00102\u001a\u00020\u000e2\u0006\u0010\u0004\u001a\u00020\u0002H\u0086 \u00a8\u00067"}, d2 = {"Lcom/bellano/bimx/connector/UserPreferencesConnector;", "", "Lcom/bellano/bimx/connector/handles/UserPreferencesStorageHandle;", "createUserPreferencesStorageHandle", "handle", "Ljava/util/function/Consumer;", "Lcom/bellano/bimx/connector/enums/SettingsVariableName;", "callback", "", "addObserverToHandle", "observerId", "Lkotlin/m2;", "removeObserverFromHandle", "resetNonPersistentValues", "", "isLeftHandedJoyStick", "isFirstStart", "isMarkersDisplayOn", "isZonesDisplayOn", "isLabelsDisplayOn", "isLegacyJoystickOn", "isAntiAliasingOn", "isAutomaticOrbitRotate", "isOrbitModeOn", "isHorizontalAxisInverted", "isVerticalAxisInverted", "getUnit", "", "getCameraHeight", "getLastVersion", "getWoundDressingColor", "isLeftHanded", "setJoyStickToLeftHanded", "isOn", "setMarkersDisplayTo", "setZonesDisplayTo", "setLabelsDisplayTo", "unit", "setUnitTo", "value", "setCameraHeightTo", "version", "setLastVersionTo", "setLegacyJoystick", "isAntiAliasing", "setAntiAliasing", "color", "setWoundDressingColorTo", "setAutomaticOrbitRotateTo", "setOrbitModeTo", "inverted", "setHorizontalAxisInverted", "setVerticalAxisInverted", "<init>", "()V", "app_arm64Release"}, k = 1, mv = {1, 8, 0})
public final class UserPreferencesConnector {
    public static final int $stable = 0;
    @NotNull
    public static final UserPreferencesConnector INSTANCE = new UserPreferencesConnector();

    public final native int addObserverToHandle(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle, @NotNull Consumer<SettingsVariableName> consumer);

    @NotNull
    public final native UserPreferencesStorageHandle createUserPreferencesStorageHandle();

    public final native float getCameraHeight(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native int getLastVersion(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native int getUnit(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native int getWoundDressingColor(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isAntiAliasingOn(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isAutomaticOrbitRotate(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isFirstStart(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isHorizontalAxisInverted(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isLabelsDisplayOn(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isLeftHandedJoyStick(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isLegacyJoystickOn(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isMarkersDisplayOn(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isOrbitModeOn(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isVerticalAxisInverted(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native boolean isZonesDisplayOn(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void removeObserverFromHandle(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle, int observerId);

    public final native void resetNonPersistentValues(@NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setAntiAliasing(boolean isAntiAliasing, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setAutomaticOrbitRotateTo(boolean isOn, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setCameraHeightTo(float value, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setHorizontalAxisInverted(boolean inverted, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setJoyStickToLeftHanded(boolean isLeftHanded, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setLabelsDisplayTo(boolean isOn, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setLastVersionTo(int version, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setLegacyJoystick(boolean isLegacyJoystickOn, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setMarkersDisplayTo(boolean isOn, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setOrbitModeTo(boolean isOn, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setUnitTo(int unit, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setVerticalAxisInverted(boolean inverted, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setWoundDressingColorTo(int color, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    public final native void setZonesDisplayTo(boolean isOn, @NotNull UserPreferencesStorageHandle userPreferencesStorageHandle);

    private UserPreferencesConnector() {
    }
}
