/*
 * Declares the binding for the fingerprint bottom sheet layout, holding the cancel Button and the
 * Lottie animation view as final fields and the BiometricViewModel in mViewModel. inflate builds
 * it from R.layout.fingerprint_bottom_sheet through inflateInternal, with the three-argument form
 * supplying DataBindingUtil's default component. The concrete subclass implements setViewModel and
 * applies the bindings.
 */
package de.dravirix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.dravirix.app.R;
import de.dravirix.app.services.biometric.BiometricViewModel;

public abstract class FingerprintBottomSheetBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCancel;

    @NonNull
    public final LottieAnimationView lottieFingerprint;

    @Bindable
    protected BiometricViewModel mViewModel;

    protected FingerprintBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnCancel, LottieAnimationView lottieFingerprint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.lottieFingerprint = lottieFingerprint;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind, which also points the
     * cancel button's click handler at the new model.
     */
    public abstract void setViewModel(@Nullable BiometricViewModel viewModel);

    @Nullable
    public BiometricViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FingerprintBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FingerprintBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding created for it, cast to this
        // type.
        return ViewDataBinding.<FingerprintBottomSheetBinding>inflateInternal(inflater, R.layout.fingerprint_bottom_sheet, root, attachToRoot, component);
    }
}
