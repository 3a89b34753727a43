/*
 * Pushes four string observables of a BiometricViewModel into three TextViews and the cancel
 * button's label, and routes the button's clicks to the model. The observables are registered as
 * local fields 0 to 3, so each change sets only its own bit in mDirtyFlags. setViewModel sets 0x10
 * and invalidateAll sets 0x20; both bits are part of every mask, so either one refreshes
 * everything. executeBindings snapshots and clears the flags under the lock, reads only what the
 * flags ask for, then applies each result to its view.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dravirix.app.R;

/**
 * Binds a BiometricViewModel to the fingerprint bottom sheet: title, description, status text and
 * the cancel button, whose click calls the view model's cancel().
 */
public class FingerprintBottomSheetBindingImpl extends FingerprintBottomSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The animation view has an id but no binding expression, so it is found by id and lands
        // in the last slot, 5.
        sViewsWithIds.put(R.id.lottie_fingerprint, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * One listener instance is kept and re-pointed at the current view model, so rebinds do not
     * allocate a new one each time.
     */
    private OnClickListenerImpl mViewModelCancelAndroidViewViewOnClickListener;

    public FingerprintBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The six slots are 0 for the root LinearLayout, 1 to 3 for the three TextViews, 4 for the
        // cancel button and 5 for the animation view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FingerprintBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observables watched, one local field each.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            );
        this.btnCancel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone gives a full refresh, since every mask tested in executeBindings
                // contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((de.dravirix.app.services.biometric.BiometricViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.dravirix.app.services.biometric.BiometricViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 3: title, description, statusText, cancelButtonText.
        if (localFieldId >= 0 && localFieldId <= 3 && fieldId == 0) {
            synchronized(this) {
                    // Shifting by the local field id sets that observable's own flag. For example,
                    // statusText at id 2 sets 1 << 2 = 0x4, which only the 0x34 mask for the
                    // status text picks up.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.dravirix.app.services.biometric.BiometricViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        java.lang.String viewModelDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
        java.lang.String viewModelStatusTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCancelButtonText = null;
        java.lang.String viewModelCancelButtonTextGet = null;
        android.view.View.OnClickListener viewModelCancelAndroidViewViewOnClickListener = null;

        // 0x3f is the union of all six flags, and each inner mask pairs one observable's bit with
        // 0x30, the view-model and full-refresh bits. Example: after a description change
        // dirtyFlags is 0x2, which matches 0x32 but not 0x31, 0x34, 0x38 or 0x30, so only the
        // description is re-read and set.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                // Registering the current observable, null included, keeps change callbacks tied
                // to the model bound now rather than to a previous one.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelDescription = viewModel.description;
                }
                updateRegistration(1, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescriptionGet = viewModelDescription.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelStatusText = viewModel.statusText;
                }
                updateRegistration(2, viewModelStatusText);
                if (viewModelStatusText != null) {
                    viewModelStatusTextGet = viewModelStatusText.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                if (viewModel != null) {
                    viewModelCancelButtonText = viewModel.cancelButtonText;
                }
                updateRegistration(3, viewModelCancelButtonText);
                if (viewModelCancelButtonText != null) {
                    viewModelCancelButtonTextGet = viewModelCancelButtonText.get();
                }
            }
            // The click listener depends only on the model itself, so it is rebuilt only for a new
            // model or a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel::cancel
                    viewModelCancelAndroidViewViewOnClickListener = (((mViewModelCancelAndroidViewViewOnClickListener == null) ? (mViewModelCancelAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelCancelAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // With a null model the listener stays null, and setOnClickListener(null) removes any
            // click handler from the button.
            this.btnCancel.setOnClickListener(viewModelCancelAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The label, like the three texts below, is null when the model or its observable is
            // null, and that null is passed on to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnCancel, viewModelCancelButtonTextGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelStatusTextGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private de.dravirix.app.services.biometric.BiometricViewModel value;
        /**
         * Stores the model and returns this instance, or returns null for a null model so that no
         * listener is installed.
         */
        public OnClickListenerImpl setValue(de.dravirix.app.services.biometric.BiometricViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the model captured at the last rebind, so a click goes to whichever model
            // was bound then.
            this.value.cancel();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.description
        flag 2 (0x4L): viewModel.statusText
        flag 3 (0x8L): viewModel.cancelButtonText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
