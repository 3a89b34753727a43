/*
 * Keeps the loading indicator's visibility in step with the view model through a dirty-flag mask.
 * setViewModel, invalidateAll and observable change callbacks each set a bit in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and reapplies
 * what they cover. Only the view model's ObservableBoolean is observed, registered as local field
 * 0, so flipping it reaches onFieldChange and sets flag 0x1.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dravirix.app.R;

/**
 * Binds an AsyncSectionComponentViewModel to the async section layout: the loading indicator is
 * shown while the view model's loadingVisibility is true.
 */
public class AsyncSectionComponentBindingImpl extends AsyncSectionComponentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The container has an id but no binding expression, so it takes the slot after the
        // bound indicator.
        sViewsWithIds.put(R.id.container, 2);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public AsyncSectionComponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a three-slot array: slot 0 is the root
        // FrameLayout, slot 1 the indicator and slot 2 the container listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AsyncSectionComponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.tabLoadingIndicator.setTag(null);
        setRootTag(root);
        // Starts with a full refresh, so the first pass runs even if setViewModel is never called,
        // and the indicator then gets false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and because every check in executeBindings uses the
                // mask 0x7, this bit alone forces the indicator to be re-read.
                mDirtyFlags = 0x4L;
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
            setViewModel((de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 1 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisibility(androidx.databinding.ObservableBoolean ViewModelLoadingVisibility, int fieldId) {
        // fieldId 0 means the whole ObservableBoolean changed; any other property id is ignored
        // and returns false, so no rebind is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        de.dravirix.app.components.viewmodel.AsyncSectionComponentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLoadingVisibility = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelLoadingVisibility = false;

        // Mask 0x7 covers the observable, the view model and the full-refresh bit. For example, a
        // new view model sets 0x2, and 0x2 & 0x7 is non-zero, so the ObservableBoolean is read
        // again.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.loadingVisibility;
                }
                // Registering the current observable, even null, ties local field 0 to the model
                // bound now rather than to a replaced one.
                updateRegistration(0, viewModelLoadingVisibility);
                // With no view model or no observable the value stays false, and that false is
                // what the indicator receives.
                if (viewModelLoadingVisibility != null) {
                    // read viewModel.loadingVisibility.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelLoadingVisibility = viewModelLoadingVisibility.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            de.dravirix.app.components.binding.DravirixBindingAdapter.setVisibility(this.tabLoadingIndicator, androidDatabindingViewDataBindingSafeUnboxViewModelLoadingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingVisibility
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
