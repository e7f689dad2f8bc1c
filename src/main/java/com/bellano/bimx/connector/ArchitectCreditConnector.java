package com.bellano.bimx.connector;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.SizeF;

import com.bellano.bimx.connector.data.ImageViewRectAndLabelRect;
import com.bellano.bimx.connector.dataaddresses.HyperModelDataAddress;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArchitectCreditConnector
{
    @NotNull
    public static final ArchitectCreditConnector INSTANCE;
    
    static {
        INSTANCE = new ArchitectCreditConnector();
    }
    
    private ArchitectCreditConnector() {
    }
    
    @Nullable
    public final native Bitmap getArchitectCreditImage(@NotNull final HyperModelDataAddress hyperModelAddress);
    
    @NotNull
    public final native String getArchitectCreditText(@NotNull final HyperModelDataAddress hyperModelAddress);
    
    @NotNull
    public final native String getArchitectCreditUrl(@NotNull final HyperModelDataAddress hyperModelAddress);
    
    @NotNull
    public final native ImageViewRectAndLabelRect getRectsForLargeState(final float widthToHeightRatio, @NotNull final SizeF urlTextScreenSize, @NotNull final RectF backgroundViewRect);
    
    @NotNull
    public final native SizeF getResizedSmallImageSize(final float widthToHeightRatio);
    
    public final native boolean hasArchitectCreditImage(@NotNull final HyperModelDataAddress hyperModelAddress);
}
