/*
 * Caps the height a ListView may take on phones by rewriting the height measure spec before the
 * normal ListView measuring runs. Tablets, and edit mode where no DeviceInfo is injected, are
 * measured unchanged.
 */
package de.dravirix.app.seatmap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.DeviceInfo;

import javax.inject.Inject;

/**
 * A list that wraps its rows but grows at most to half the screen height on phones (a third in
 * landscape), so the dialog around it stays on screen.
 */
public class MaxHeightListView extends ListView {

    @Inject
    DeviceInfo deviceInfo;

    public MaxHeightListView(Context context) {
        super(context);
        init();
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaxHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Injection is skipped in the layout editor, which leaves deviceInfo null; onMeasure
        // treats that as no cap.
        if (!isInEditMode()) {
            Injector.INSTANCE.getApplicationComponent().inject(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (deviceInfo != null && deviceInfo.isPhone()) {
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            int maxHeight = deviceInfo.isLandscape() ? screenHeight / 3 : screenHeight / 2;
            int specHeight = MeasureSpec.getSize(heightMeasureSpec);
            // An UNSPECIFIED spec carries no usable size, so only EXACTLY or AT_MOST lowers the
            // cap further. Example: a 2000 px screen in portrait gives a cap of 1000, and a parent
            // offering at most 800 lowers it to 800.
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                maxHeight = Math.min(maxHeight, specHeight);
            }
            // AT_MOST lets a short list stay only as tall as its rows, even when the parent asked
            // for an exact height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
