package com.bellano.bimx.connector;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bellano.bimx.connector.dataaddresses.PublisherItemPageDataAddress;
import com.bellano.bimx.connector.enums.MeasureSelectionType;
import com.bellano.bimx.connector.handles.MeasurePolygon2DHandle;

public final class MeasurePolygon2DConnector {
   @NonNull
   public static final MeasurePolygon2DConnector INSTANCE = new MeasurePolygon2DConnector();

   private MeasurePolygon2DConnector() {
   }

   public final native float angle(@NonNull MeasurePolygon2DHandle polygon, int index);

   public final native float area(@NonNull MeasurePolygon2DHandle polygon);

   @NonNull
   public final native MeasurePolygon2DHandle createPolygon2D(@NonNull PublisherItemPageDataAddress address);

   public final native void deleteVertex(@NonNull MeasurePolygon2DHandle polygon, int index);

   public final native int drawingDataSize(@NonNull MeasurePolygon2DHandle polygon);

   public final native int drawingIndex(@NonNull MeasurePolygon2DHandle polygon);

   @NonNull
   public final native String drawingName(@NonNull MeasurePolygon2DHandle polygon, int index);

   @NonNull
   public final native String drawingScale(@NonNull MeasurePolygon2DHandle polygon, int index);

   public final native float edgeLength(@NonNull MeasurePolygon2DHandle polygon, int index);

   @NonNull
   public final native SizeF getPaperSizeInPixel(@NonNull MeasurePolygon2DHandle polygon);

   public final native void insertVertex(@NonNull MeasurePolygon2DHandle polygon, int index, @NonNull PointF pubItemCoords);

   public final native boolean isCollinear(@NonNull MeasurePolygon2DHandle polygon);

   public final native boolean isSelfIntersecting(@NonNull MeasurePolygon2DHandle polygon);

   public final native boolean isVertexMoving(@NonNull MeasurePolygon2DHandle polygon, int index);

   @Nullable
   public final native Bitmap layoutThumbnail(@NonNull MeasurePolygon2DHandle polygon);

   @NonNull
   public final native PointF pubItemCoordsOfAppendPlaceholderAnchor(@NonNull MeasurePolygon2DHandle polygon, @NonNull RectF visibleRect);

   @NonNull
   public final native PointF pubItemCoordsOfEdgeCenter(@NonNull MeasurePolygon2DHandle polygon, int index);

   @NonNull
   public final native PointF pubItemCoordsOfRepresentativePoint(@NonNull MeasurePolygon2DHandle polygon);

   @NonNull
   public final native PointF pubItemCoordsOfVertex(@NonNull MeasurePolygon2DHandle polygon, int index);

   @NonNull
   public final native RectF relativeDrawingRectFromDrawingData(@NonNull MeasurePolygon2DHandle polygon, int index);

   public final native int selectedIndex(@NonNull MeasurePolygon2DHandle polygon);

   @NonNull
   public final native MeasureSelectionType selectionType(@NonNull MeasurePolygon2DHandle polygon);

   public final native void setDrawing(@NonNull MeasurePolygon2DHandle polygon, int index);

   public final native void setDrawingPosition(@NonNull MeasurePolygon2DHandle polygon, @NonNull PointF pos);

   public final native void setSelectionTypeAndIndex(@NonNull MeasurePolygon2DHandle polygon, @NonNull MeasureSelectionType selectionType, int index);

   public final native void setVertexMoving(@NonNull MeasurePolygon2DHandle polygon, boolean moving, int index);

   public final native void setZoomScale(@NonNull MeasurePolygon2DHandle polygon, float zoomScale);

   public final native float totalLength(@NonNull MeasurePolygon2DHandle polygon);

   public final native void updateVertex(@NonNull MeasurePolygon2DHandle polygon, int index, @NonNull PointF pubItemCoords);

   public final native int vertexCount(@NonNull MeasurePolygon2DHandle polygon);
}
