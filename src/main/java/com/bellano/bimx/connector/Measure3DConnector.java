package com.bellano.bimx.connector;

import android.graphics.Bitmap;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.bellano.bimx.connector.enums.MeasureImageType;
import com.bellano.bimx.connector.enums.MeasureSelectionType;
import com.bellano.bimx.connector.handles.MeasurePolygon3DHandle;
import com.bellano.bimx.connector.handles.Stored3DState;

public final class Measure3DConnector {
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
