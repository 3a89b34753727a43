/*
 * Binds a TabContainerComponentViewModel to a single Material TabLayout, keeping its tab gravity,
 * tab mode and visibility in step with three observable fields of the view model. Changes arrive
 * either through setViewModel or through listeners on those observables, and each change sets a
 * bit in mDirtyFlags. executeBindings later takes and clears that bit set under the object lock
 * and pushes only the affected values to the view. The bits are 0x1 gravity, 0x2 mode, 0x4
 * visibility flag, 0x8 view model replaced and 0x10 full invalidation.
 */
package de.dravirix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import de.dravirix.app.components.binding.DravirixBindingAdapter;
import de.dravirix.app.components.viewmodel.TabContainerComponentViewModel;

public class TabContainerComponentTabLayoutTopicalStreamLeftBindingImpl extends TabContainerComponentTabLayoutTopicalStreamLeftBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with all bits set, so hasPendingBindings reports work before invalidateAll has run;
     * the constructor then replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public TabContainerComponentTabLayoutTopicalStreamLeftBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is the only mapped view, so the bindings array has one slot, holding the
        // TabLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TabContainerComponentTabLayoutTopicalStreamLeftBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can register listeners on, matching local
        // ids 0 to 2 used in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.tabs.TabLayout) bindings[0]
            );
        this.tabLayoutTopicStreamLeft.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x10 is part of every mask in executeBindings, so
                // it alone forces all three values to be read again.
                mDirtyFlags = 0x10L;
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
        // Id 1 is the only variable this layout accepts; any other id is reported back as not set.
        if (1 == variableId) {
            setViewModel((TabContainerComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TabContainerComponentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every read mask, so a new view model, or null, re-reads all three
            // observables and moves the listener registrations to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTabLayoutGravity((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTabLayoutMode((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTabLayoutTopicStreamLeft((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTabLayoutGravity(ObservableInt ViewModelTabLayoutGravity, int fieldId) {
        // Only a field id of 0 marks gravity dirty; any other id leaves the flags alone and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabLayoutMode(ObservableInt ViewModelTabLayoutMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabLayoutTopicStreamLeft(ObservableBoolean ViewModelTabLayoutTopicStreamLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a change flagged while
            // the view is being updated is kept for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TabContainerComponentViewModel viewModel = mViewModel;
        int viewModelTabLayoutGravityInt0 = 0;
        int viewModelTabLayoutModeInt0 = 0;
        boolean viewModelTabLayoutTopicStreamLeftBoolean0 = false;
        androidx.databinding.ObservableInt viewModelTabLayoutGravity = null;
        androidx.databinding.ObservableInt viewModelTabLayoutMode = null;
        androidx.databinding.ObservableBoolean viewModelTabLayoutTopicStreamLeft = null;

        // 0x1f is the union of all five bits; each inner mask adds 0x18 (view model or full
        // invalidation) to a field's own bit, e.g. 0x19 = 0x10 | 0x8 | 0x1 for gravity.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tabLayoutGravity
                        viewModelTabLayoutGravity = viewModel.tabLayoutGravity;
                    }
                    // Registers the gravity observable under local id 0, or drops the old
                    // registration when it is null, so later changes reach
                    // onChangeViewModelTabLayoutGravity.
                    updateRegistration(0, viewModelTabLayoutGravity);


                    if (viewModelTabLayoutGravity != null) {
                        // read viewModel.tabLayoutGravity.get()
                        viewModelTabLayoutGravityInt0 = viewModelTabLayoutGravity.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tabLayoutMode
                        viewModelTabLayoutMode = viewModel.tabLayoutMode;
                    }
                    updateRegistration(1, viewModelTabLayoutMode);


                    if (viewModelTabLayoutMode != null) {
                        // read viewModel.tabLayoutMode.get()
                        viewModelTabLayoutModeInt0 = viewModelTabLayoutMode.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tabLayoutTopicStreamLeft
                        viewModelTabLayoutTopicStreamLeft = viewModel.tabLayoutTopicStreamLeft;
                    }
                    updateRegistration(2, viewModelTabLayoutTopicStreamLeft);


                    if (viewModelTabLayoutTopicStreamLeft != null) {
                        // read viewModel.tabLayoutTopicStreamLeft.get()
                        viewModelTabLayoutTopicStreamLeftBoolean0 = viewModelTabLayoutTopicStreamLeft.get();
                    }
            }
        }
        // With no view model or a null observable, the defaults reach the view: visibility false,
        // gravity 0 and mode 0.
        if ((dirtyFlags & 0x1cL) != 0) {

            DravirixBindingAdapter.setVisibility(this.tabLayoutTopicStreamLeft, viewModelTabLayoutTopicStreamLeftBoolean0);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tabLayoutTopicStreamLeft.setTabGravity(viewModelTabLayoutGravityInt0);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.tabLayoutTopicStreamLeft.setTabMode(viewModelTabLayoutModeInt0);
        }
    }
}
