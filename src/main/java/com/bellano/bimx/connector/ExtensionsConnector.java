package com.bellano.bimx.connector;

import android.graphics.Bitmap;

import androidx.compose.runtime.internal.StabilityInferred;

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

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0x\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0006\b\u00c7\u0002\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b0\u00101J\u0019\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0086 J\u0011\u0010\n\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\u0006H\u0086 J-\u0010\u0012\u001a\u00020\u00112\u0006\u0010\f\u001a\u00020\u000b2\u0006\u0010\b\u001a\u00020\u00062\u0012\u0010\u0010\u001a\u000e\u0012\u0004\u0012\u00020\u000e\u0012\u0004\u0012\u00020\u000f0\rH\u0086 J\u0011\u0010\u0013\u001a\u00020\u00112\u0006\u0010\b\u001a\u00020\u0006H\u0086 J\u0017\u0010\u0015\u001a\b\u0012\u0004\u0012\u00020\u000e0\u00142\u0006\u0010\b\u001a\u00020\u0006H\u0086 J'\u0010\u0018\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00020\u000f2\u0006\u0010\b\u001a\u00020\u00062\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u000f0\u0017H\u0086 J\u0019\u0010\u0019\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00020\u000f2\u0006\u0010\b\u001a\u00020\u0006H\u0086 J\u001f\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\u001c0\u00142\u0006\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\b\u001a\u00020\u0006H\u0086 J'\u0010 \u001a\b\u0012\u0004\u0012\u00020\u001c0\u00142\u0006\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\b\u001a\u00020\u00062\u0006\u0010\u001f\u001a\u00020\u001eH\u0086 J'\u0010!\u001a\b\u0012\u0004\u0012\u00020\u001c0\u00142\u0006\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\b\u001a\u00020\u00062\u0006\u0010\u001f\u001a\u00020\u001eH\u0086 J\u0019\u0010\"\u001a\u00020\t2\u0006\u0010\u0016\u001a\u00020\u000f2\u0006\u0010\b\u001a\u00020\u0006H\u0086 J\u0019\u0010#\u001a\u00020\t2\u0006\u0010\u0016\u001a\u00020\u000f2\u0006\u0010\b\u001a\u00020\u0006H\u0086 J\u0019\u0010$\u001a\u00020\t2\u0006\u0010\u0016\u001a\u00020\u000f2\u0006\u0010\b\u001a\u00020\u0006H\u0086 J\u0019\u0010%\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00020\u000f2\u0006\u0010\b\u001a\u00020\u0006H\u0086 J;\u0010*\u001a\u0004\u0018\u00010\u000b2\u0006\u0010\u0016\u001a\u00020\u000f2\u0006\u0010'\u001a\u00020&2\u0006\u0010)\u001a\u00020(2\u0006\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\b\u001a\u00020\u00062\u0006\u0010\u001f\u001a\u00020\u001eH\u0086 J)\u0010+\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00020\u000f2\u0006\u0010'\u001a\u00020&2\u0006\u0010)\u001a\u00020(2\u0006\u0010\b\u001a\u00020\u0006H\u0086 JG\u0010.\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00020\u000f2\u0006\u0010'\u001a\u00020&2\u0006\u0010)\u001a\u00020(2\u0006\u0010-\u001a\u00020,2\u0006\u0010\u001b\u001a\u00020\u001a2\u0006\u0010\b\u001a\u00020\u00062\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\t0\u0017H\u0086 J)\u0010/\u001a\u00020\u00112\u0006\u0010\u0016\u001a\u00020\u000f2\u0006\u0010'\u001a\u00020&2\u0006\u0010)\u001a\u00020(2\u0006\u0010\b\u001a\u00020\u0006H\u0086 \u00a8\u00062"},
   d2 = {"Lcom/bellano/bimx/connector/ExtensionsConnector;", "", "Lcom/bellano/bimx/connector/handles/UserPreferencesStorageHandle;", "userPreferencesStorage", "Lcom/bellano/bimx/connector/handles/LicenseHandle;", "licenseHandle", "Lcom/bellano/bimx/connector/handles/ExtensionManagerHandle;", "createManager", "manager", "", "areExtensionsEnabled", "Ljava/net/URI;", "url", "Ljava/util/function/BiConsumer;", "Lcom/bellano/bimx/connector/data/Extension;", "", "completion", "Lkotlin/m2;", "loadExtensionAtUrl", "loadInstalledExtensions", "Ljava/util/ArrayList;", "installedExtensions", "extensionId", "Ljava/util/function/Consumer;", "reloadExtension", "deleteExtension", "Lcom/bellano/bimx/connector/data/ExtensionContext;", "context", "Lcom/bellano/bimx/connector/data/ExtensionMenuItem;", "moreOptionsMenuItems", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "hyperModelDataAddress", "leftElemContextMenuItems", "rightElemContextMenuItems", "isDisabled", "isDeveloperIDMissing", "isAuthRequired", "removeStoredCredentials", "Lcom/bellano/bimx/connector/enums/ExtensionMenuItemType;", "itemType", "Ljava/util/UUID;", "menuItemId", "urlOfMenuItem", "logUseOf", "Landroid/graphics/Bitmap;", "image", "uploadScreenshot", "cancelUploadScreenshot", "<init>", "()V", "app_arm64Release"},
   k = 1,
   mv = {1, 8, 0}
)
@StabilityInferred(
   parameters = 0
)
public final class ExtensionsConnector {
   public static final int $stable = 0;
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
      ExtensionsConnector instance = new ExtensionsConnector();
      INSTANCE = instance;
   }
}
