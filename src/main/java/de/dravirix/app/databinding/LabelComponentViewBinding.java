/*
 * Declares the binding for the label component layout, exposing its single TextView as a final
 * field and the LabelComponentViewModel in mViewModel. inflate builds it from
 * R.layout.label_component_view through inflateInternal, with the short form passing
 * DataBindingUtil's default component. The concrete subclass supplies setViewModel and the
 * property bindings.
 */
package de.dravirix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.dravirix.app.R;
import de.dravirix.app.components.viewmodel.LabelComponentViewModel;

public abstract class LabelComponentViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    @Bindable
    protected LabelComponentViewModel mViewModel;

    protected LabelComponentViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * Implementations store the model and set its flag, so the next pass re-reads all eleven
     * observables.
     */
    public abstract void setViewModel(@Nullable LabelComponentViewModel viewModel);

    @Nullable
    public LabelComponentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static LabelComponentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LabelComponentViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LabelComponentViewBinding>inflateInternal(inflater, R.layout.label_component_view, root, attachToRoot, component);
    }
}
