/*
 * Holds the default tab layout and a TabContainerComponentViewModel. A subclass implements
 * setViewModel and applies the model to the tabs, and getViewModel returns the last model stored.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;

import de.dravirix.app.components.viewmodel.TabContainerComponentViewModel;

public abstract class TabContainerComponentTabLayoutDefaultBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor.
     */
    @NonNull
    public final TabLayout tabLayout;

    @Bindable
    protected TabContainerComponentViewModel mViewModel;

    protected TabContainerComponentTabLayoutDefaultBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }

    public abstract void setViewModel(@Nullable TabContainerComponentViewModel viewModel);

    /**
     * Returns null until a model has been set.
     */
    @Nullable
    public TabContainerComponentViewModel getViewModel() {
        return mViewModel;
    }
}
