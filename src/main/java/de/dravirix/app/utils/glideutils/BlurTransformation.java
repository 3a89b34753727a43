/*
 * transform draws the source into a small pooled bitmap, copies its pixels into an int array, and
 * passes that array back and forth with a second buffer through blurRows before writing it back.
 * Each blurRows call blurs one direction and transposes, so the two calls of a pass return the
 * data to row order. outWidth and outHeight play no part.
 */
package de.dravirix.app.utils.glideutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Blurs an image: it is scaled down by SAMPLING and then box-blurred three times, which comes
 * close to a Gaussian blur. The result keeps the reduced size; the view scales it up again.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "de.dravirix.app.utils.glideutils.BlurTransformation";
    private static final int RADIUS = 8;
    private static final int SAMPLING = 4;
    private static final int PASSES = 3;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Integer division turns a 1000 x 600 source into 250 x 150; the floor of 1 keeps a source
        // under 4 pixels from giving an empty bitmap.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        canvas.drawBitmap(toTransform, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Keeps the window no wider than about the short side: 250 x 150 uses 8, and a 10 x 6
        // bitmap uses 3.
        int radius = Math.min(RADIUS, Math.max(1, Math.min(width, height) / 2));
        for (int i = 0; i < PASSES; i++) {
            // each pass writes its result transposed, so two passes blur both directions
            blurRows(pixels, buffer, width, height, radius);
            blurRows(buffer, pixels, height, width, radius);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Running-sum box blur of every row of in (width x height), written transposed to out.
     */
    private static void blurRows(int[] in, int[] out, int width, int height, int radius) {
        int window = radius * 2 + 1;
        // This equals radius; adding it before dividing rounds each average to the nearest value.
        int half = window / 2;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            // Primes the sum for x = 0 and repeats the first pixel for the positions left of the
            // row: with radius 1 the sum is p0 + p0 + p1.
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.min(Math.max(i, 0), width - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                // Index x * height + y puts the value at row x, column y of the transposed,
                // height-wide layout.
                out[x * height + y] = (a + half) / window << 24 | (r + half) / window << 16
                        | (g + half) / window << 8 | (b + half) / window;
                // Slides the window one step: the pixel entering at x + radius + 1 and the one
                // leaving at x - radius are clamped to the row, so the edge pixels repeat.
                int add = in[row + Math.min(x + radius + 1, width - 1)];
                int remove = in[row + Math.max(x - radius, 0)];
                a += (add >>> 24) - (remove >>> 24);
                r += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                b += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // All instances blur alike, so any two are equal; hashCode agrees by using the constant
        // ID.
        return o instanceof BlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Including the constants changes the disk cache key whenever one of them changes.
        messageDigest.update((ID + RADIUS + SAMPLING + PASSES).getBytes(CHARSET));
    }
}
