/*
 * Decodes image bytes into a smaller Bitmap in two passes: a bounds-only decode reads the image
 * size, a power-of-two sample factor is chosen so both sides stay at or above the requested size,
 * and a second decode applies that factor.
 */
package com.bellano.bimx.connector;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtility {

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and has both
            // height and width larger than or equal to the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                // For example, 4000x3000 requested at 1000x1000 gives halves 2000 and 1500; factor
                // 1 passes and doubles to 2, then 1500/2=750 fails, so the result is 2000x1500.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static Bitmap createReducedSizeBitmap(byte[] imageData, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only sets outWidth and outHeight and allocates no pixels.
        BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(imageData, 0, imageData.length, options);
    }
}
