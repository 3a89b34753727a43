/*
 * Holds only a TabContainerComponentViewModel for the tabs and view pager layout, with no view
 * fields. A subclass implements setViewModel, and getViewModel returns the stored model or null.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.dravirix.app.components.viewmodel.TabContainerComponentViewModel;

public abstract class TabContainerComponentLayoutTabsAndViewPagerBinding extends ViewDataBinding {
    /**
     * Set by the subclass's setViewModel, and null until then.
     */
    @Bindable
    protected TabContainerComponentViewModel mViewModel;

    protected TabContainerComponentLayoutTabsAndViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable TabContainerComponentViewModel viewModel);

    @Nullable
    public TabContainerComponentViewModel getViewModel() {
        return mViewModel;
    }
}
