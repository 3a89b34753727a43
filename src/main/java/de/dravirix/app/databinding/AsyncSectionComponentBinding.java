/*
 * Declares the binding for the async section layout. The constructor receives the already located
 * container and loading ProgressBar and keeps them as final fields, while mViewModel holds the
 * bound view model for subclasses to fill. Callers obtain an instance from inflate, which inflates
 * R.layout.async_section_component through ViewDataBinding.inflateInternal and returns the
 * matching binding. They then hand it a model with setViewModel.
 */
package de.dravirix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.dravirix.app.R;
import de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel;

public abstract class AsyncSectionComponentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ProgressBar tabLoadingIndicator;

    @Bindable
    protected AsyncSectionComponentViewModel mViewModel;

    protected AsyncSectionComponentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout container, ProgressBar tabLoadingIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tabLoadingIndicator = tabLoadingIndicator;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind so the next pass reads
     * its observables again.
     */
    public abstract void setViewModel(@Nullable AsyncSectionComponentViewModel viewModel);

    @Nullable
    public AsyncSectionComponentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static AsyncSectionComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil, so this behaves like the
        // four-argument overload called with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AsyncSectionComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AsyncSectionComponentBinding>inflateInternal(inflater, R.layout.async_section_component, root, attachToRoot, component);
    }
}
