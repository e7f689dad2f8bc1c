package com.bellano.bimx.connector;

import com.bellano.bimx.connector.enums.SettingsVariableName;
import com.bellano.bimx.connector.handles.UserPreferencesStorageHandle;

import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

public final class UserPreferencesConnector {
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
