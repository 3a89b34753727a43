/*
 * Base PagerAdapter that pages over a list of items and recycles page views. instantiateItem
 * reuses a view left by destroyItem when there is one and lets the subclass bind it in initView.
 * It then localises the view's strings and records it for its position. The item itself is the
 * page key, and isViewFromObject matches it back to the recorded view.
 */
package de.dravirix.app.seatmap.view;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.utils.Log;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPageAdapter<T> extends PagerAdapter {
    private final List<View> discardedViews = new ArrayList<>();
    /**
     * Maps each position to the view currently attached for it.
     */
    private final SparseArray<View> bindedViews = new SparseArray<>();
    private final ArrayList<T> items = new ArrayList<>();
    private L10NService l10NService;

    public ListPageAdapter(L10NService l10NService) {
        this.l10NService = l10NService;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object item) {
        // Uses the item's first index, so equal duplicate items all resolve to the view at the
        // first position.
        return view == bindedViews.get(items.indexOf(item));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = bindedViews.get(position);
        if (view != null) {
            discardedViews.add(view);
            bindedViews.remove(position);
            container.removeView(view);
        }
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Takes the oldest discarded view, or null when the pool is empty, so initView must handle
        // a null convertView.
        View convertView = discardedViews.isEmpty() ? null : discardedViews.remove(0);
        T item = items.get(position);
        try {
            View view = initView(convertView, container, item, position);
            l10NService.replaceResourceStrings(view);
            bindedViews.append(position, view);
            container.addView(view, 0);
        } catch (Exception e) {
            Log.e(getClass().getSimpleName(), "instantiateItem", e);
        }
        return item;
    }

    public void set(List<T> list) {
        items.clear();
        items.addAll(list);
    }

    public abstract View initView(View convertView, ViewGroup parent, T item, int position);

    public void add(T item) {
        items.add(item);
    }

    public T remove(int position) {
        return items.remove(position);
    }

    public void clear() {
        items.clear();
    }
}
