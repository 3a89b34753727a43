/*
 * Holds the sortable list's recycler view and the frame layout around it, together with a
 * SortableListComponentViewModel. A subclass implements setViewModel and writes the model to the
 * views, and getViewModel returns the last model stored, which is null until one is set.
 */
package de.dravirix.app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.dravirix.app.components.sortablelist.viewmodel.SortableListComponentViewModel;
import de.dravirix.app.views.DravirixRecyclerView;

public abstract class SortableListComponentViewBinding extends ViewDataBinding {
    /**
     * Both view fields are final, set once in the constructor, and not null.
     */
    @NonNull
    public final DravirixRecyclerView sortableDravirixRecyclerView;

    @NonNull
    public final FrameLayout sortableFrameLayout;

    @Bindable
    protected SortableListComponentViewModel mViewModel;

    protected SortableListComponentViewBinding(Object _bindingComponent, View _root, int _localFieldCount, DravirixRecyclerView sortableDravirixRecyclerView, FrameLayout sortableFrameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sortableDravirixRecyclerView = sortableDravirixRecyclerView;
        this.sortableFrameLayout = sortableFrameLayout;
    }

    public abstract void setViewModel(@Nullable SortableListComponentViewModel viewModel);

    @Nullable
    public SortableListComponentViewModel getViewModel() {
        return mViewModel;
    }
}
