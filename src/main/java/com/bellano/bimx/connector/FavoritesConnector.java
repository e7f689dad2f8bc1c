package com.bellano.bimx.connector;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.Favorite;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;
import com.bellano.bimx.connector.dataaddresses.PublisherItemDataAddress;
import com.bellano.bimx.connector.handles.Gallery;
import com.bellano.bimx.connector.handles.Stored3DState;

import java.util.ArrayList;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = {"\0L\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u000e\n\u0002\b\u0003\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0011\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0086 J\u001b\u0010\u0007\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0086 J\u0011\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\rH\u0086 J\u0011\u0010\u000e\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\rH\u0086 J\u0019\u0010\u0010\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\r2\u0006\u0010\u0011\u001a\u00020\u000bH\u0086 J\u0011\u0010\u0012\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\rH\u0086 J\u001f\u0010\u0013\u001a\b\u0012\u0004\u0012\u00020\u00060\u00142\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u0015\u001a\u00020\u0004H\u0086 J!\u0010\u0016\u001a\b\u0012\u0004\u0012\u00020\u00170\u00142\u0006\u0010\u0018\u001a\u00020\u00192\b\u0010\b\u001a\u0004\u0018\u00010\tH\u0086 J\u0011\u0010\u001a\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\rH\u0086 J\u0011\u0010\u001b\u001a\u00020\u00042\u0006\u0010\u0018\u001a\u00020\u0019H\u0086 J!\u0010\u001c\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\r2\u0006\u0010\u001d\u001a\u00020\u000b2\u0006\u0010\u001e\u001a\u00020\u000bH\u0086 J!\u0010\u001f\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\r2\u0006\u0010 \u001a\u00020\u000b2\u0006\u0010!\u001a\u00020\"H\u0086 J!\u0010#\u001a\u00020\u00042\u0006\u0010\u000f\u001a\u00020\r2\u0006\u0010 \u001a\u00020\u000b2\u0006\u0010$\u001a\u00020\u0004H\u0086 \u00a8\u0006%"},
   d2 = {"Lcom/bellano/bimx/connector/FavoritesConnector;", "", "()V", "addFavorite2D", "", "favorite", "Lcom/bellano/bimx/connector/data/Favorite;", "addFavorite3D", "stored3DState", "Lcom/bellano/bimx/connector/handles/Stored3DState;", "countFavorites", "", "hyperModelAddress", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "deleteAllFavorites", "address", "deleteFavorite", "index", "deleteInvalidFavorites", "getFavorites", "Ljava/util/ArrayList;", "onlyEnabled", "getGalleries", "Lcom/bellano/bimx/connector/handles/Gallery;", "address3D", "Lcom/bellano/bimx/connector/dataaddresses/PublisherItemDataAddress;", "hasEnabledFavorites", "hasGalleries", "moveFavorite", "from", "to", "setCaption", "id", "caption", "", "setFavoriteEnabled", "enable", "app_arm64Release"},
   k = 1,
   mv = {1, 8, 0},
   xi = 48
)
@StabilityInferred(
   parameters = 0
)
public final class FavoritesConnector {
   public static final int $stable = 0;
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
      FavoritesConnector instance = new FavoritesConnector();
      INSTANCE = instance;
   }
}
