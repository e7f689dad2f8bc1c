package com.bellano.bimx.connector;

import com.bellano.bimx.connector.data.Favorite;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress;
import com.bellano.bimx.connector.handles.Gallery;
import com.bellano.bimx.connector.handles.Stored3DState;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FavoritesConnector {
   @NotNull
   public static final FavoritesConnector INSTANCE;

   private FavoritesConnector() {
   }

   public final native boolean addFavorite2D(@NotNull Favorite favorite);

   public final native boolean addFavorite3D(@NotNull Favorite favorite, @Nullable Stored3DState stored3DState);

   public final native int countFavorites(@NotNull HyperModelDataAddress hyperModelAddress);

   public final native boolean deleteAllFavorites(@NotNull HyperModelDataAddress address);

   public final native boolean deleteFavorite(@NotNull HyperModelDataAddress address, int index);

   public final native boolean deleteInvalidFavorites(@NotNull HyperModelDataAddress address);

   @NotNull
   public final native ArrayList<Favorite> getFavorites(@NotNull HyperModelDataAddress address, boolean onlyEnabled);

   @NotNull
   public final native ArrayList<Gallery> getGalleries(@NotNull PublisherItemDataAddress address3D, @Nullable Stored3DState stored3DState);

   public final native boolean hasEnabledFavorites(@NotNull HyperModelDataAddress address);

   public final native boolean hasGalleries(@NotNull PublisherItemDataAddress address3D);

   public final native boolean moveFavorite(@NotNull HyperModelDataAddress address, int from, int to);

   public final native boolean setCaption(@NotNull HyperModelDataAddress address, int id, @NotNull String caption);

   public final native boolean setFavoriteEnabled(@NotNull HyperModelDataAddress address, int id, boolean enable);

   static {
      INSTANCE = new FavoritesConnector();
   }
}
