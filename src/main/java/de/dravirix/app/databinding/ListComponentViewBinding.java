/*
 * Holds the recycler view of the list layout and its ListComponentViewModel. A subclass implements
 * setViewModel and applies the model's values to the view, and getViewModel returns the last model
 * stored.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel;
import de.dravirix.app.views.DravirixRecyclerView;

public abstract class ListComponentViewBinding extends ViewDataBinding {
    /**
     * This is final and is set once in the constructor, so the reference never changes for this
     * binding.
     */
    @NonNull
    public final DravirixRecyclerView dravirixRecyclerView;

    @Bindable
    protected ListComponentViewModel mViewModel;

    protected ListComponentViewBinding(Object _bindingComponent, View _root, int _localFieldCount, DravirixRecyclerView dravirixRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dravirixRecyclerView = dravirixRecyclerView;
    }

    public abstract void setViewModel(@Nullable ListComponentViewModel viewModel);

    /**
     * Returns null until a model has been set, or after null has been set.
     */
    @Nullable
    public ListComponentViewModel getViewModel() {
        return mViewModel;
    }
}
