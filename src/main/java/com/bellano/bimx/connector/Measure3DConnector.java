package com.bellano.bimx.connector;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.enums.MeasureImageType;
import com.bellano.bimx.connector.enums.MeasureSelectionType;
import com.bellano.bimx.connector.handles.MeasurePolygon3DHandle;
import com.bellano.bimx.connector.handles.Stored3DState;

import kotlin.Metadata;

@Metadata(
   mv = {1, 8, 0},
   k = 1,
   d1 = {"\u0000N\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0007\n\u0002\b\u0004\n\u0002\u0010\u000b\n\u0002\b\b\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\bÇ\u0002\u0018\u00002\u00020\u0001B\t\b\u0002¢\u0006\u0004\b.\u0010/J\u0011\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0086 J\u0011\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u0002H\u0086 J\u0011\u0010\n\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0011\u0010\u000b\u001a\u00020\t2\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0019\u0010\u000e\u001a\u00020\r2\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\tH\u0086 J\u0019\u0010\u000f\u001a\u00020\r2\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\tH\u0086 J\u0011\u0010\u0010\u001a\u00020\r2\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0011\u0010\u0011\u001a\u00020\r2\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0019\u0010\u0013\u001a\u00020\u00122\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\tH\u0086 J\u0019\u0010\u0014\u001a\u00020\u00122\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\tH\u0086 J\u0011\u0010\u0015\u001a\u00020\u00122\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0011\u0010\u0016\u001a\u00020\u00122\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0011\u0010\u0017\u001a\u00020\u00122\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0019\u0010\u0018\u001a\u00020\u00122\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\tH\u0086 J\u0019\u0010\u0019\u001a\u00020\u00122\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\tH\u0086 J\u0011\u0010\u001a\u001a\u00020\u00122\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0011\u0010\u001c\u001a\u00020\u001b2\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0019\u0010\u001e\u001a\u00020\u001d2\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\tH\u0086 J\u0019\u0010\u001f\u001a\u00020\u001d2\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\tH\u0086 J\u0011\u0010 \u001a\u00020\u001d2\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0011\u0010!\u001a\u00020\u001d2\u0006\u0010\b\u001a\u00020\u0004H\u0086 J\u0019\u0010#\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\"\u001a\u00020\u001dH\u0086 J!\u0010%\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\t2\u0006\u0010$\u001a\u00020\u0012H\u0086 J)\u0010&\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\t2\u0006\u0010\"\u001a\u00020\u001dH\u0086 J)\u0010'\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\t2\u0006\u0010\"\u001a\u00020\u001dH\u0086 J\u0019\u0010(\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010\f\u001a\u00020\tH\u0086 J!\u0010*\u001a\u00020\u00062\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010)\u001a\u00020\u001b2\u0006\u0010\f\u001a\u00020\tH\u0086 J\u0019\u0010-\u001a\u00020,2\u0006\u0010\b\u001a\u00020\u00042\u0006\u0010)\u001a\u00020+H\u0086 ¨\u00060"},
   d2 = {"Lcom/bellano/bimx/connector/Measure3DConnector;", "", "Lcom/bellano/bimx/connector/handles/Stored3DState;", "state", "Lcom/bellano/bimx/connector/handles/MeasurePolygon3DHandle;", "createPolygon3D", "Lkotlin/m2;", "turnMeasureOff", "polygon", "", "vertexCount", "selectedIndex", "index", "", "angle", "edgeLength", "totalLength", "area", "", "isVertexMoving", "isVertexSnapped", "isCollinear", "isUniplanar", "isSelfIntersecting", "isVertexInFrustum", "isEdgeCenterInFrustum", "isRepresentativePointInFrustum", "Lcom/bellano/bimx/connector/enums/MeasureSelectionType;", "selectionType", "Landroid/graphics/PointF;", "vertex", "edgeCenter", "representativePoint", "appendPlaceholder", "engineScreenCoords", "setAppendPlaceholder", "isMoving", "setVertexMoving", "insertVertex", "updateVertex", "deleteVertex", "type", "setSelection", "Lcom/bellano/bimx/connector/enums/MeasureImageType;", "Landroid/graphics/Bitmap;", "getDebugImage", "<init>", "()V", "app_arm64Release"}
)
@StabilityInferred(
   parameters = 0
)
public final class Measure3DConnector {
   public static final int $stable = 0;
   @NonNull
   public static final Measure3DConnector INSTANCE = new Measure3DConnector();

   private Measure3DConnector() {
   }

   public final native float angle(@NonNull MeasurePolygon3DHandle polygon, int index);

   @NonNull
   public final native PointF appendPlaceholder(@NonNull MeasurePolygon3DHandle polygon);

   public final native float area(@NonNull MeasurePolygon3DHandle polygon);

   @NonNull
   public final native MeasurePolygon3DHandle createPolygon3D(@NonNull Stored3DState state);

   public final native void deleteVertex(@NonNull MeasurePolygon3DHandle polygon, int index);

   @NonNull
   public final native PointF edgeCenter(@NonNull MeasurePolygon3DHandle polygon, int index);

   public final native float edgeLength(@NonNull MeasurePolygon3DHandle polygon, int index);

   @NonNull
   public final native Bitmap getDebugImage(@NonNull MeasurePolygon3DHandle polygon, @NonNull MeasureImageType type);

   public final native void insertVertex(@NonNull Stored3DState state, @NonNull MeasurePolygon3DHandle polygon, int index, @NonNull PointF engineScreenCoords);

   public final native boolean isCollinear(@NonNull MeasurePolygon3DHandle polygon);

   public final native boolean isEdgeCenterInFrustum(@NonNull MeasurePolygon3DHandle polygon, int index);

   public final native boolean isRepresentativePointInFrustum(@NonNull MeasurePolygon3DHandle polygon);

   public final native boolean isSelfIntersecting(@NonNull MeasurePolygon3DHandle polygon);

   public final native boolean isUniplanar(@NonNull MeasurePolygon3DHandle polygon);

   public final native boolean isVertexInFrustum(@NonNull MeasurePolygon3DHandle polygon, int index);

   public final native boolean isVertexMoving(@NonNull MeasurePolygon3DHandle polygon, int index);

   public final native boolean isVertexSnapped(@NonNull MeasurePolygon3DHandle polygon, int index);

   @NonNull
   public final native PointF representativePoint(@NonNull MeasurePolygon3DHandle polygon);

   public final native int selectedIndex(@NonNull MeasurePolygon3DHandle polygon);

   @NonNull
   public final native MeasureSelectionType selectionType(@NonNull MeasurePolygon3DHandle polygon);

   public final native void setAppendPlaceholder(@NonNull MeasurePolygon3DHandle polygon, @NonNull PointF engineScreenCoords);

   public final native void setSelection(@NonNull MeasurePolygon3DHandle polygon, @NonNull MeasureSelectionType type, int index);

   public final native void setVertexMoving(@NonNull MeasurePolygon3DHandle polygon, int index, boolean isMoving);

   public final native float totalLength(@NonNull MeasurePolygon3DHandle polygon);

   public final native void turnMeasureOff(@NonNull Stored3DState state);

   public final native void updateVertex(@NonNull Stored3DState state, @NonNull MeasurePolygon3DHandle polygon, int index, @NonNull PointF engineScreenCoords);

   @NonNull
   public final native PointF vertex(@NonNull MeasurePolygon3DHandle polygon, int index);

   public final native int vertexCount(@NonNull MeasurePolygon3DHandle polygon);
}
