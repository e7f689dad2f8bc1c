package com.bellano.bimx.connector;

import android.graphics.Bitmap;

import com.bellano.bimx.connector.data.Extension;
import com.bellano.bimx.connector.data.ExtensionContext;
import com.bellano.bimx.connector.data.ExtensionMenuItem;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.enums.ExtensionMenuItemType;
import com.bellano.bimx.connector.handles.ExtensionManagerHandle;
import com.bellano.bimx.connector.handles.LicenseHandle;
import com.bellano.bimx.connector.handles.UserPreferencesStorageHandle;

import java.net.URI;
import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExtensionsConnector {
   @NotNull
   public static final ExtensionsConnector INSTANCE;

   private ExtensionsConnector() {
   }

   public final native boolean areExtensionsEnabled(@NotNull ExtensionManagerHandle manager);

   public final native void cancelUploadScreenshot(@NotNull String extensionId, @NotNull ExtensionMenuItemType itemType, @NotNull UUID menuItemId, @NotNull ExtensionManagerHandle manager);

   @NotNull
   public final native ExtensionManagerHandle createManager(@NotNull UserPreferencesStorageHandle userPreferencesStorage, @NotNull LicenseHandle licenseHandle);

   public final native void deleteExtension(@NotNull String extensionId, @NotNull ExtensionManagerHandle manager);

   @NotNull
   public final native ArrayList<Extension> installedExtensions(@NotNull ExtensionManagerHandle manager);

   public final native boolean isAuthRequired(@NotNull String extensionId, @NotNull ExtensionManagerHandle manager);

   public final native boolean isDeveloperIDMissing(@NotNull String extensionId, @NotNull ExtensionManagerHandle manager);

   public final native boolean isDisabled(@NotNull String extensionId, @NotNull ExtensionManagerHandle manager);

   @NotNull
   public final native ArrayList<ExtensionMenuItem> leftElemContextMenuItems(@NotNull ExtensionContext context, @NotNull ExtensionManagerHandle manager, @NotNull HyperModelDataAddress hyperModelDataAddress);

   public final native void loadExtensionAtUrl(@NotNull URI url, @NotNull ExtensionManagerHandle manager, @NotNull BiConsumer<Extension, String> completion);

   public final native void loadInstalledExtensions(@NotNull ExtensionManagerHandle manager);

   public final native void logUseOf(@NotNull String extensionId, @NotNull ExtensionMenuItemType itemType, @NotNull UUID menuItemId, @NotNull ExtensionManagerHandle manager);

   @NotNull
   public final native ArrayList<ExtensionMenuItem> moreOptionsMenuItems(@NotNull ExtensionContext context, @NotNull ExtensionManagerHandle manager);

   public final native void reloadExtension(@NotNull String extensionId, @NotNull ExtensionManagerHandle manager, @NotNull Consumer<String> completion);

   public final native void removeStoredCredentials(@NotNull String extensionId, @NotNull ExtensionManagerHandle manager);

   @NotNull
   public final native ArrayList<ExtensionMenuItem> rightElemContextMenuItems(@NotNull ExtensionContext context, @NotNull ExtensionManagerHandle manager, @NotNull HyperModelDataAddress hyperModelDataAddress);

   public final native void uploadScreenshot(@NotNull String extensionId, @NotNull ExtensionMenuItemType itemType, @NotNull UUID menuItemId, @NotNull Bitmap image, @NotNull ExtensionContext context, @NotNull ExtensionManagerHandle manager, @NotNull Consumer<Boolean> completion);

   @Nullable
   public final native URI urlOfMenuItem(@NotNull String extensionId, @NotNull ExtensionMenuItemType itemType, @NotNull UUID menuItemId, @NotNull ExtensionContext context, @NotNull ExtensionManagerHandle manager, @NotNull HyperModelDataAddress hyperModelDataAddress);

   static {
      INSTANCE = new ExtensionsConnector();
   }
}
