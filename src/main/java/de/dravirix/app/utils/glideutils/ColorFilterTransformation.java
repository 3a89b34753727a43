/*
 * A Glide transformation that draws the source once, through a PorterDuff SRC_ATOP color filter,
 * into a pooled bitmap of the same size and config. equals, hashCode and the disk cache key all
 * depend on color alone.
 */
package de.dravirix.app.utils.glideutils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Shades an image with a color: the color, with its own alpha, is laid over every opaque pixel.
 */
public class ColorFilterTransformation extends BitmapTransformation {

    private static final String ID = "de.dravirix.app.utils.glideutils.ColorFilterTransformation";

    private final int color;

    public ColorFilterTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // getConfig can be null for some bitmaps; ARGB_8888 is then used, so the pool gets a valid
        // config.
        Bitmap.Config config = toTransform.getConfig() != null ? toTransform.getConfig() : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = pool.get(width, height, config);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // SRC_ATOP keeps the source's alpha, so transparent areas stay transparent and only
        // covered pixels take the color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ColorFilterTransformation && ((ColorFilterTransformation) o).color == color;
    }

    @Override
    public int hashCode() {
        // Equal colors give equal hashes, as equals requires; the product may wrap around, which
        // still keeps that rule.
        return ID.hashCode() + color * 10;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The color is written as a decimal int, so each color gets its own cached result.
        messageDigest.update((ID + color).getBytes(CHARSET));
    }
}
