/*
 * Holds a PagerTabStrip and an RtlViewPager together with a TabContainerComponentViewModel. A
 * subclass implements setViewModel and applies the model to these views, and getViewModel returns
 * the last model stored.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.PagerTabStrip;

import de.dravirix.app.components.viewmodel.TabContainerComponentViewModel;

import klogi.com.RtlViewPager;

public abstract class TabContainerComponentViewPagerBinding extends ViewDataBinding {
    /**
     * Both view fields are final and are fixed by the constructor.
     */
    @NonNull
    public final PagerTabStrip pagerTabStrip;

    @NonNull
    public final RtlViewPager viewPager;

    @Bindable
    protected TabContainerComponentViewModel mViewModel;

    protected TabContainerComponentViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, PagerTabStrip pagerTabStrip, RtlViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerTabStrip = pagerTabStrip;
        this.viewPager = viewPager;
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
