package com.bellano.bimx.connector;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.SizeF;

import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.data.ImageViewRectAndLabelRect;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 0)
@Metadata(d1 = { "\0@\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0007\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\b\u00c7\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0013\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u0006H\u0086 J\u0011\u0010\u0007\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u0006H\u0086 J\u0011\u0010\t\u001a\u00020\b2\u0006\u0010\u0005\u001a\u00020\u0006H\u0086 J!\u0010\n\u001a\u00020\u000b2\u0006\u0010\f\u001a\u00020\r2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011H\u0086 J\u0011\u0010\u0012\u001a\u00020\u000f2\u0006\u0010\f\u001a\u00020\rH\u0086 J\u0011\u0010\u0013\u001a\u00020\u00142\u0006\u0010\u0005\u001a\u00020\u0006H\u0086 \u00a8\u0006\u0015" }, d2 = { "Lcom/bellano/bimx/connector/ArchitectCreditConnector;", "", "()V", "getArchitectCreditImage", "Landroid/graphics/Bitmap;", "hyperModelAddress", "Lcom/bellano/bimx/connector/dataaddresses/HyperModelDataAddress;", "getArchitectCreditText", "", "getArchitectCreditUrl", "getRectsForLargeState", "Lcom/bellano/bimx/connector/data/ImageViewRectAndLabelRect;", "widthToHeightRatio", "", "urlTextScreenSize", "Landroid/util/SizeF;", "backgroundViewRect", "Landroid/graphics/RectF;", "getResizedSmallImageSize", "hasArchitectCreditImage", "", "app_arm64Release" }, k = 1, mv = { 1, 8, 0 }, xi = 48)
public final class ArchitectCreditConnector
{
    public static final int $stable = 0;
    @NotNull
    public static final ArchitectCreditConnector INSTANCE;
    
    static {
        INSTANCE = new ArchitectCreditConnector();
    }
    
    private ArchitectCreditConnector() {
    }
    
    @Nullable
    public final native Bitmap getArchitectCreditImage(@NotNull final HyperModelDataAddress p0);
    
    @NotNull
    public final native String getArchitectCreditText(@NotNull final HyperModelDataAddress p0);
    
    @NotNull
    public final native String getArchitectCreditUrl(@NotNull final HyperModelDataAddress p0);
    
    @NotNull
    public final native ImageViewRectAndLabelRect getRectsForLargeState(final float p0, @NotNull final SizeF p1, @NotNull final RectF p2);
    
    @NotNull
    public final native SizeF getResizedSmallImageSize(final float p0);
    
    public final native boolean hasArchitectCreditImage(@NotNull final HyperModelDataAddress p0);
}
