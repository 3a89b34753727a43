/*
 * Binds a TabContainerComponentViewModel to a single material TabLayout, setting its tab gravity,
 * tab mode and visibility. Three observables (gravity, mode, topic stream flag) each own one dirty
 * bit and registration slot; the view model bit and the invalidation bit are included in every
 * mask. Changes set bits and request a rebind; executeBindings takes and clears the bits under the
 * lock, reads only matching fields and applies them, with visibility set to the inverse of the
 * topic stream flag. The flag mapping at the end of the class gives each bit's meaning.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TabContainerComponentTabLayoutDefaultBindingImpl extends TabContainerComponentTabLayoutDefaultBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public TabContainerComponentTabLayoutDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the TabLayout is the layout root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TabContainerComponentTabLayoutDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local slots, matching registration ids 0 to 2 for gravity, mode and the topic
        // stream flag.
        super(bindingComponent, root, 3
            , (com.google.android.material.tabs.TabLayout) bindings[0]
            );
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is inside all three masks (0x19, 0x1a, 0x1c), so the next pass sets
                // visibility, gravity and mode.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones initial value keeps this true until the first bindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled, by routing it to setViewModel; other ids return false.
        if (1 == variableId) {
            setViewModel((de.dravirix.app.components.viewmodel.TabContainerComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.dravirix.app.components.viewmodel.TabContainerComponentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask too, so a new view model re-reads all three observables and
            // moves the listeners to them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls: 0 gravity, 1 mode, 2 topic stream flag;
        // unknown ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTabLayoutGravity((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelTabLayoutMode((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelTabLayoutTopicStreamLeft((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTabLayoutGravity(androidx.databinding.ObservableInt ViewModelTabLayoutGravity, int fieldId) {
        // Field id 0 is how ObservableInt and ObservableBoolean report a change of their value;
        // returning true lets the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabLayoutMode(androidx.databinding.ObservableInt ViewModelTabLayoutMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabLayoutTopicStreamLeft(androidx.databinding.ObservableBoolean ViewModelTabLayoutTopicStreamLeft, int fieldId) {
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
            // Taking and clearing the bits under the lock keeps a change made during this pass for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.dravirix.app.components.viewmodel.TabContainerComponentViewModel viewModel = mViewModel;
        int androidDatabindingViewDataBindingSafeUnboxViewModelTabLayoutGravity = 0;
        androidx.databinding.ObservableInt viewModelTabLayoutGravity = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelTabLayoutMode = 0;
        androidx.databinding.ObservableInt viewModelTabLayoutMode = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelTabLayoutTopicStreamLeft = false;
        // Starts false, but is only read under the 0x1c mask, where it is always recomputed first.
        boolean tabLayoutVisible = false;
        androidx.databinding.ObservableBoolean viewModelTabLayoutTopicStreamLeft = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.tabLayoutGravity
                    viewModelTabLayoutGravity = viewModel.tabLayoutGravity;
                }
                // A null argument removes any listener left on an earlier view model's field.
                updateRegistration(0, viewModelTabLayoutGravity);
                if (viewModelTabLayoutGravity != null) {
                    // read viewModel.tabLayoutGravity.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelTabLayoutGravity = viewModelTabLayoutGravity.get();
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
                    androidDatabindingViewDataBindingSafeUnboxViewModelTabLayoutMode = viewModelTabLayoutMode.get();
                }
            }
            // Example: tabLayoutTopicStreamLeft.set(true) ORs 0x4; in the next pass only 0x1c
            // matches, so only visibility is recomputed, as false.
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.tabLayoutTopicStreamLeft
                    viewModelTabLayoutTopicStreamLeft = viewModel.tabLayoutTopicStreamLeft;
                }
                updateRegistration(2, viewModelTabLayoutTopicStreamLeft);
                // With no view model or a null field the flag stays false, so tabLayoutVisible
                // comes out true.
                if (viewModelTabLayoutTopicStreamLeft != null) {
                    // read viewModel.tabLayoutTopicStreamLeft.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelTabLayoutTopicStreamLeft = viewModelTabLayoutTopicStreamLeft.get();
                }
                // the default tab layout is hidden while the topic stream tabs are shown on the left
                tabLayoutVisible = !androidDatabindingViewDataBindingSafeUnboxViewModelTabLayoutTopicStreamLeft;
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Visibility is applied before gravity and mode, and only under the same mask that
            // computed it.
            de.dravirix.app.components.binding.DravirixBindingAdapter.setVisibility(this.tabLayout, tabLayoutVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The int is passed to setTabGravity unchanged; with no view model or a null field it
            // is 0.
            this.tabLayout.setTabGravity(androidDatabindingViewDataBindingSafeUnboxViewModelTabLayoutGravity);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Likewise the mode int is passed unchanged, with 0 when no value could be read.
            this.tabLayout.setTabMode(androidDatabindingViewDataBindingSafeUnboxViewModelTabLayoutMode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tabLayoutGravity
        flag 1 (0x2L): viewModel.tabLayoutMode
        flag 2 (0x4L): viewModel.tabLayoutTopicStreamLeft
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
