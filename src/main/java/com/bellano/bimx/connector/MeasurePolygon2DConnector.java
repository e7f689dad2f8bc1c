package com.bellano.bimx.connector;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.SizeF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.runtime.internal.StabilityInferred;

import com.bellano.bimx.connector.dataaddresses.PublisherItemPageDataAddress;
import com.bellano.bimx.connector.enums.MeasureSelectionType;
import com.bellano.bimx.connector.handles.MeasurePolygon2DHandle;

import kotlin.Metadata;

@Metadata(
   mv = {1, 8, 0},
   k = 1,
   d1 = {"\u0000`\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0007\n\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0000\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0004\bÇ\u0002\u0018\u00002\u00020\u0001B\t\b\u0002¢\u0006\u0004\b4\u00105J\u0011\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0003\u001a\u00020\u0002H\u0086 J\u0019\u0010\n\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\b\u001a\u00020\u0007H\u0086 J\u0011\u0010\f\u001a\u00020\u000b2\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0019\u0010\u000e\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0019\u0010\u000f\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0011\u0010\u0010\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0019\u0010\u0012\u001a\u00020\u00112\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0011\u0010\u0013\u001a\u00020\u00112\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0011\u0010\u0014\u001a\u00020\u00112\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0011\u0010\u0015\u001a\u00020\u00072\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0011\u0010\u0016\u001a\u00020\u000b2\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0011\u0010\u0018\u001a\u00020\u00172\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0019\u0010\u001a\u001a\u00020\u00192\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0019\u0010\u001b\u001a\u00020\u00192\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0011\u0010\u001c\u001a\u00020\u00192\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0019\u0010\u001f\u001a\u00020\u00192\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\u001e\u001a\u00020\u001dH\u0086 J!\u0010!\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010 \u001a\u00020\u00112\u0006\u0010\r\u001a\u00020\u000bH\u0086 J!\u0010#\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000b2\u0006\u0010\"\u001a\u00020\u0019H\u0086 J!\u0010$\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000b2\u0006\u0010\"\u001a\u00020\u0019H\u0086 J\u0019\u0010%\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000bH\u0086 J!\u0010&\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\u0018\u001a\u00020\u00172\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0019\u0010(\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010'\u001a\u00020\u0019H\u0086 J\u0011\u0010)\u001a\u00020\u000b2\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0011\u0010*\u001a\u00020\u000b2\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0019\u0010,\u001a\u00020+2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0019\u0010-\u001a\u00020+2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0013\u0010/\u001a\u0004\u0018\u00010.2\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 J\u0019\u00100\u001a\u00020\u001d2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0019\u00101\u001a\u00020\t2\u0006\u0010\u0006\u001a\u00020\u00042\u0006\u0010\r\u001a\u00020\u000bH\u0086 J\u0011\u00103\u001a\u0002022\u0006\u0010\u0006\u001a\u00020\u0004H\u0086 ¨\u00066"},
   d2 = {"Lcom/bellano/bimx/connector/MeasurePolygon2DConnector;", "", "Lcom/bellano/bimx/connector/dataaddresses/PublisherItemPageDataAddress;", "address", "Lcom/bellano/bimx/connector/handles/MeasurePolygon2DHandle;", "createPolygon2D", "polygon", "", "zoomScale", "Lkotlin/m2;", "setZoomScale", "", "vertexCount", "index", "angle", "edgeLength", "totalLength", "", "isVertexMoving", "isCollinear", "isSelfIntersecting", "area", "selectedIndex", "Lcom/bellano/bimx/connector/enums/MeasureSelectionType;", "selectionType", "Landroid/graphics/PointF;", "pubItemCoordsOfVertex", "pubItemCoordsOfEdgeCenter", "pubItemCoordsOfRepresentativePoint", "Landroid/graphics/RectF;", "visibleRect", "pubItemCoordsOfAppendPlaceholderAnchor", "moving", "setVertexMoving", "pubItemCoords", "updateVertex", "insertVertex", "deleteVertex", "setSelectionTypeAndIndex", "pos", "setDrawingPosition", "drawingDataSize", "drawingIndex", "", "drawingName", "drawingScale", "Landroid/graphics/Bitmap;", "layoutThumbnail", "relativeDrawingRectFromDrawingData", "setDrawing", "Landroid/util/SizeF;", "getPaperSizeInPixel", "<init>", "()V", "app_arm64Release"}
)
@StabilityInferred(
   parameters = 0
)
public final class MeasurePolygon2DConnector {
   public static final int $stable = 0;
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
