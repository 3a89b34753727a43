/*
 * Helpers for drawable images: resolving 'resource:' image strings to drawable ids, rendering a
 * drawable resource into a bitmap, and wrapping a drawable so it draws turned half a circle. All
 * members are static, and the private constructor keeps the class from being instantiated.
 */
package de.dravirix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import androidx.appcompat.content.res.AppCompatResources;

public final class ImageUtils {

    private ImageUtils() {
        super();
    }

    public static boolean isLocalResource(String imageUrl) {
        return imageUrl != null && imageUrl.startsWith("resource:");
    }

    public static int getResourceId(Context context, String imageUrl) {
        if (!isLocalResource(imageUrl)) {
            return -1;
        } else {
            // Everything after the first ':' is lower-cased and looked up as a drawable name, so
            // 'resource:Icon_Home' searches for icon_home. getIdentifier answers 0 when the name
            // is absent, and that is mapped to -1, the same as a non-local string.
            String normalized = imageUrl.substring(imageUrl.indexOf(":") + 1).toLowerCase();
            int resourceId = context.getResources().getIdentifier(normalized, "drawable", context.getPackageName());
            if (resourceId == 0) {
                if (imageUrl != null && imageUrl.contains("member_bonus_bg")) {
                    Log.w("ImageUtils", "getResourceId image '" + imageUrl +"' not found !");
                } else {
                    Log.e("ImageUtils", "getResourceId image '" + imageUrl +"' not found !");
                }
                resourceId = -1;
            }
            return resourceId;
        }
    }

    public static Bitmap vectorToBitmap(Context context, int resourceId) {
        Drawable vectorDrawable = AppCompatResources.getDrawable(context, resourceId);
        // The bitmap takes the drawable's intrinsic size, and the bounds are set to fill it before
        // drawing.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public static Drawable getRtlDrawable(Drawable drawable) {
        LayerDrawable mirroredDrawable = new LayerDrawable(new Drawable[] { drawable }) {
            @Override
            public void draw(Canvas canvas) {
                // The rotation is 180 degrees about the centre of the wrapped drawable's bounds;
                // save and restore keep the turn from leaking into later drawing on the same
                // canvas.
                canvas.save();
                canvas.rotate(180, drawable.getBounds().width() / 2, drawable.getBounds().height() / 2);
                super.draw(canvas);
                canvas.restore();
            }
        };
        return mirroredDrawable;
    }
}
