package com.bellano.bimx.connector;

import android.graphics.Bitmap;

import com.bellano.bimx.connector.handles.Gallery;

import org.jetbrains.annotations.NotNull;

public final class GalleryConnector {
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
      INSTANCE = new GalleryConnector();
   }
}
