/*
 * Polygon geometry used for hit testing and drawing. contains answers point queries, getBounds
 * gives the enclosing rectangle and toPath builds an Android Path. All three read the same flat
 * coordinate array, which is stored as given.
 */
package de.dravirix.app.seatmap.model;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Closed polygon in map pixels (zoom level 0), stored as x0,y0,x1,y1,...
 */
public class Hull {

    private final float[] points;

    public Hull(float[] points) {
        this.points = points;
    }

    /**
     * Even-odd ray casting.
     */
    public boolean contains(float x, float y) {
        boolean inside = false;
        int n = points.length / 2;
        // j trails i by one vertex and starts at the last one, so every edge, including the
        // closing edge, is tested exactly once.
        for (int i = 0, j = n - 1; i < n; j = i++) {
            float xi = points[2 * i], yi = points[2 * i + 1];
            float xj = points[2 * j], yj = points[2 * j + 1];
            // The first test requires the edge to cross the horizontal line through y, which also
            // guarantees yj != yi, so the division never divides by zero. For the square
            // (0,0),(10,0),(10,10),(0,10) and the point (5,5), only the edges at x=10 and x=0
            // cross; only the one at 10 lies to the right, so inside ends true.
            if ((yi > y) != (yj > y) && x < (xj - xi) * (y - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    public RectF getBounds() {
        RectF bounds = new RectF(Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE);
        // A trailing odd coordinate is ignored; with no points the rectangle keeps its start
        // values, with left larger than right.
        for (int i = 0; i + 1 < points.length; i += 2) {
            bounds.left = Math.min(bounds.left, points[i]);
            bounds.right = Math.max(bounds.right, points[i]);
            bounds.top = Math.min(bounds.top, points[i + 1]);
            bounds.bottom = Math.max(bounds.bottom, points[i + 1]);
        }
        return bounds;
    }

    public Path toPath() {
        Path path = new Path();
        for (int i = 0; i + 1 < points.length; i += 2) {
            if (i == 0) {
                path.moveTo(points[i], points[i + 1]);
            } else {
                path.lineTo(points[i], points[i + 1]);
            }
        }
        // close adds the edge back to the first point, matching the closed polygon that contains
        // assumes.
        path.close();
        return path;
    }
}
