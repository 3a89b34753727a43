/*
 * Watches scrolling and calls onLoadMore with the next page number when the last visible row comes
 * near the end. While a request is open, loading blocks further calls until the item count grows
 * past the count recorded at that request. resetScrollListener clears this state.
 */
package de.dravirix.app.components.listcomponent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks for the next page once the user has scrolled to within visibleThreshold rows of the end.
 * A new request is made only after the item count has grown, i.e. the previous page arrived.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private final int visibleThreshold;
    private int previousTotal = 0;
    private boolean loading = false;
    private int currentPage;

    public EndlessRecyclerOnScrollListener(int startPage, int visibleThreshold) {
        this.currentPage = startPage;
        this.visibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a layout manager, or with a zero delta (which RecyclerView reports after a
        // layout pass), there is no scroll to judge.
        if (layoutManager == null || (dx == 0 && dy == 0)) {
            return;
        }
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = findLastVisibleItemPosition(layoutManager);

        // Growth past the count recorded at the request means the page has arrived. If a page adds
        // no rows, loading stays true and no further page is requested.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: with threshold 5 and 30 items, a last visible position of 24 gives 24 + 5 >=
        // 29, so page currentPage + 1 is requested.
        if (!loading && lastVisibleItem >= 0 && lastVisibleItem + visibleThreshold >= totalItemCount - 1) {
            loading = true;
            previousTotal = totalItemCount;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    private int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last position, and the largest one is used.
            int last = -1;
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        // Other layout managers give -1, which never satisfies the load condition.
        return -1;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Starts over at newPage, e.g. after the list was reloaded from its first page.
     */
    public void resetScrollListener(int newPage) {
        currentPage = newPage;
        previousTotal = 0;
        loading = false;
    }

    public abstract void onLoadMore(int page);
}
