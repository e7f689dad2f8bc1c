package com.bellano.bimx.connector;

import android.graphics.Bitmap;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.handles.Gallery;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = {"\0$\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0011\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0086 J\u0011\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u0006H\u0086 J\u0011\u0010\t\u001a\u00020\n2\u0006\u0010\u0005\u001a\u00020\u0006H\u0086 \u00a8\u0006\u000b"},
   d2 = {"Lcom/bellano/bimx/connector/GalleryConnector;", "", "()V", "getName", "", "gallery", "Lcom/bellano/bimx/connector/handles/Gallery;", "isAnimation", "", "moveImage", "Landroid/graphics/Bitmap;", "app_arm64Release"},
   k = 1,
   mv = {1, 8, 0},
   xi = 48
)
@StabilityInferred(
   parameters = 0
)
public final class GalleryConnector {
   public static final int $stable = 0;
   @NotNull
   public static final GalleryConnector INSTANCE;

   private GalleryConnector() {
   }

   @NotNull
   public final native String getName(@NotNull Gallery gallery);

   public final native boolean isAnimation(@NotNull Gallery gallery);

   @NotNull
   public final native Bitmap moveImage(@NotNull Gallery gallery);

   static {
      GalleryConnector instance = new GalleryConnector();
      INSTANCE = instance;
   }
}
