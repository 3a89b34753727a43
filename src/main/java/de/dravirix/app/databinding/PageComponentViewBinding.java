/*
 * Gives typed access to the page layout's five containers and its PageComponentViewModel, and
 * inflates that layout. Both inflate overloads end in inflateInternal with the page_component_view
 * layout, which returns the concrete binding for the new views. The container fields are then
 * fixed for the binding's life. A subclass implements setViewModel, and getViewModel returns what
 * was last stored.
 */
package de.dravirix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.dravirix.app.R;
import de.dravirix.app.components.viewmodel.PageComponentViewModel;

public abstract class PageComponentViewBinding extends ViewDataBinding {
    /**
     * This field and the four container fields below are final and are set only in the
     * constructor.
     */
    @NonNull
    public final CoordinatorLayout appBarLayout;

    @NonNull
    public final FrameLayout backgroundLayout;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout mainLayout;

    /**
     * Stays null until setViewModel is called, so getViewModel may return null.
     */
    @Bindable
    protected PageComponentViewModel mViewModel;

    protected PageComponentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CoordinatorLayout appBarLayout, FrameLayout backgroundLayout, LinearLayout bottomContainer,
            LinearLayout contentContainer, LinearLayout mainLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.backgroundLayout = backgroundLayout;
        this.bottomContainer = bottomContainer;
        this.contentContainer = contentContainer;
        this.mainLayout = mainLayout;
    }

    public abstract void setViewModel(@Nullable PageComponentViewModel viewModel);

    @Nullable
    public PageComponentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the application's default binding component. root and attachToRoot behave as they do
     * for LayoutInflater.inflate.
     */
    @NonNull
    public static PageComponentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This overload is deprecated in favour of the three-argument form. component is passed
     * through unchanged as the binding component for the inflated views.
     */
    @NonNull
    @Deprecated
    public static PageComponentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PageComponentViewBinding>inflateInternal(inflater, R.layout.page_component_view, root, attachToRoot, component);
    }
}
