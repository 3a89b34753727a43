// Stand-in for PhotoView (com.github.chrisbanes.photoview), which is not served.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /**
     * @param x where the photo was tapped, as a fraction of the photo's width (0 to 1)
     * @param y where the photo was tapped, as a fraction of the photo's height (0 to 1)
     */
    void onPhotoTap(ImageView view, float x, float y);
}
