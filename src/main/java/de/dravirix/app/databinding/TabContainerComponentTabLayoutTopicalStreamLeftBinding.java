/*
 * Holds the TabLayout for the left-hand topical stream tabs and a TabContainerComponentViewModel.
 * A subclass implements setViewModel to apply the model, and getViewModel returns the last model
 * stored.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import de.dravirix.app.components.viewmodel.TabContainerComponentViewModel;

public abstract class TabContainerComponentTabLayoutTopicalStreamLeftBinding extends ViewDataBinding {
    /**
     * Final and assigned only in the constructor.
     */
    @NonNull
    public final TabLayout tabLayoutTopicStreamLeft;

    @Bindable
    protected TabContainerComponentViewModel mViewModel;

    protected TabContainerComponentTabLayoutTopicalStreamLeftBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayoutTopicStreamLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayoutTopicStreamLeft = tabLayoutTopicStreamLeft;
    }

    public abstract void setViewModel(@Nullable TabContainerComponentViewModel viewModel);

    /**
     * Returns null until a model has been set, or after null has been set.
     */
    @Nullable
    public TabContainerComponentViewModel getViewModel() {
        return mViewModel;
    }
}
