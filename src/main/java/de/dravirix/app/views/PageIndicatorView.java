/*
 * Draws one copy of a drawable per ViewPager page in a centered row, with the current page's copy
 * in the selected state. setViewPager attaches a page change listener to the pager and a data set
 * observer to its adapter. The listener stores the current page and redraws; the observer recounts
 * the pages and lays the view out again. The adapter is taken from the pager when setViewPager is
 * called, so the pager needs its adapter by then, and a later adapter change is only seen on the
 * next setViewPager call.
 */
package de.dravirix.app.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import de.dravirix.app.R;

/**
 * A row of dots, one per page of a ViewPager; the dot of the current page is drawn in the selected
 * state of the indicator drawable.
 */
public class PageIndicatorView extends View {

    private static final int[] STATE_SELECTED = {android.R.attr.state_selected};
    /**
     * An empty state set shows the drawable's default, unselected look.
     */
    private static final int[] STATE_NORMAL = {};
    /**
     * Used both as the default gap and, when the drawable has no intrinsic size, as the dot size.
     */
    private static final int DEFAULT_DOT_SIZE_DP = 8;

    private Drawable indicator;
    private int indicatorGap;
    private ViewPager viewPager;
    private PagerAdapter adapter;
    private int count;
    private int current;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updateCount();
        }
    };

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PageIndicatorView, defStyleAttr, 0);
        try {
            indicator = a.getDrawable(R.styleable.PageIndicatorView_indicator);
            // Converts dp to pixels: 8 dp at density 2 gives 16 px.
            indicatorGap = a.getDimensionPixelSize(R.styleable.PageIndicatorView_indicatorGap, (int) (DEFAULT_DOT_SIZE_DP * density));
        } finally {
            a.recycle();
        }
        if (indicator == null) {
            // Falls back to the bundled selector when no indicator attribute is set.
            indicator = AppCompatResources.getDrawable(context, R.drawable.page_indicator_selector);
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaches from the previous pager and adapter first, so a second call, or a call with
        // null, leaves no stale listeners.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.viewPager = viewPager;
        adapter = viewPager != null ? viewPager.getAdapter() : null;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageChangeListener);
            current = viewPager.getCurrentItem();
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        updateCount();
    }

    private void updateCount() {
        count = adapter != null ? adapter.getCount() : 0;
        if (current >= count) {
            // Clamps the current page into range: current 5 with 3 pages becomes 2, and with no
            // pages it becomes 0.
            current = Math.max(0, count - 1);
        }
        // Layout is needed too, because the measured width depends on count.
        requestLayout();
        invalidate();
    }

    private int dotWidth() {
        // Drawables without an intrinsic size, such as colors, report -1 and get the 8 dp default.
        return indicator != null && indicator.getIntrinsicWidth() > 0 ? indicator.getIntrinsicWidth()
                : (int) (DEFAULT_DOT_SIZE_DP * getResources().getDisplayMetrics().density);
    }

    private int dotHeight() {
        // Without an intrinsic height, the dot is square.
        return indicator != null && indicator.getIntrinsicHeight() > 0 ? indicator.getIntrinsicHeight() : dotWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five 16 px dots with a 16 px gap need 5 * 16 + 4 * 16 = 144 px, plus padding.
        int width = getPaddingLeft() + getPaddingRight() + (count > 0 ? count * dotWidth() + (count - 1) * indicatorGap : 0);
        int height = getPaddingTop() + getPaddingBottom() + dotHeight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (indicator == null || count == 0) {
            return;
        }
        int dotWidth = dotWidth();
        int dotHeight = dotHeight();
        int total = count * dotWidth + (count - 1) * indicatorGap;
        // Centers the row in the view's full width and height.
        int left = (getWidth() - total) / 2;
        int top = (getHeight() - dotHeight) / 2;
        for (int i = 0; i < count; i++) {
            // In right-to-left layouts the first page is on the right.
            int index = getLayoutDirection() == LAYOUT_DIRECTION_RTL ? count - 1 - i : i;
            // One drawable is reused for all dots, so its state and bounds are set anew before
            // each draw.
            indicator.setState(index == current ? STATE_SELECTED : STATE_NORMAL);
            indicator.setBounds(left, top, left + dotWidth, top + dotHeight);
            indicator.draw(canvas);
            left += dotWidth + indicatorGap;
        }
    }
}
