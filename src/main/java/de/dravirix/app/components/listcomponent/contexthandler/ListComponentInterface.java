/*
 * Lets the list view model call back into its component for the resume state, the refresh spinner,
 * resetting the paging, padding and the recycled view pool.
 */
package de.dravirix.app.components.listcomponent.contexthandler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a list view model may ask of the list component that shows it.
 */
public interface ListComponentInterface {

    boolean isResumed();

    void hideRefreshSpinner();

    void resetScrollListener(int newPage);

    void setRtlPadding(int left, int top, int right, int bottom);

    RecyclerView.RecycledViewPool getRecycledViewPool();
}
