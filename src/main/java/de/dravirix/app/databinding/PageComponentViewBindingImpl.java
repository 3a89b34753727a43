/*
 * Binds a page view model's three ObservableBoolean fields to the visibility of the app bar, the
 * bottom container and the content container. setViewModel, invalidateAll and each observable's
 * change callback OR a bit into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, reads only the fields whose masks match, moves listener
 * registrations to the current observables, and hands each value to
 * DravirixBindingAdapter.setVisibility. The flag mapping at the end of the class gives the meaning
 * of each bit used by the masks.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.dravirix.app.R;

public class PageComponentViewBindingImpl extends PageComponentViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // mapBindings puts the views carrying these ids into these slots of the bindings array, so
        // backgroundLayout lands at index 4 (cast to FrameLayout) and mainLayout at index 5 (cast
        // to LinearLayout).
        sViewsWithIds.put(R.id.backgroundLayout, 4);
        sViewsWithIds.put(R.id.mainLayout, 5);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;

    public PageComponentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: index 0 is the layout root, 1 to 3 are tagged views, and 4 and 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PageComponentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local observable slots, which must match the registration ids 0, 1
        // and 2 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clearing the binding tags that mapBindings used to find these views leaves their tag
        // property free for other uses.
        this.appBarLayout.setTag(null);
        this.bottomContainer.setTag(null);
        this.contentContainer.setTag(null);
        // Index 0 is the layout root and is held only here; the superclass receives the nested
        // CoordinatorLayout from index 1.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Runs last so the first bindings pass happens with every view already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x10 is contained in all three view masks (0x19,
                // 0x1a, 0x1c), so it already covers any bits it overwrites.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so this reports pending work until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled, by routing it to setViewModel; any other id changes
        // nothing and returns false.
        if (1 == variableId) {
            setViewModel((de.dravirix.app.components.viewmodel.PageComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.dravirix.app.components.viewmodel.PageComponentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every view mask, so a new view model makes the next pass re-read all
            // three fields; for example 0x8 & 0x19 = 0x8, which is nonzero, so the bottom
            // container is refreshed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 bottom container, 1 toolbar, 2
        // content container; an unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBottomContainerVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelToolbarVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelContentContainerVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBottomContainerVisibility(androidx.databinding.ObservableBoolean ViewModelBottomContainerVisibility, int fieldId) {
        // ObservableBoolean.set reports its change with field id 0, and returning true lets the
        // base class schedule a rebind for the bit set here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarVisibility(androidx.databinding.ObservableBoolean ViewModelToolbarVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentContainerVisibility(androidx.databinding.ObservableBoolean ViewModelContentContainerVisibility, int fieldId) {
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
        // Copying and clearing inside the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.dravirix.app.components.viewmodel.PageComponentViewModel viewModel = mViewModel;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelBottomContainerVisibility = false;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelToolbarVisibility = false;
        androidx.databinding.ObservableBoolean viewModelToolbarVisibility = null;
        androidx.databinding.ObservableBoolean viewModelContentContainerVisibility = null;
        androidx.databinding.ObservableBoolean viewModelBottomContainerVisibility = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelContentContainerVisibility = false;

        // 0x1f is the union of all five flags, so the reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {
            // Matches the bottom container's own change (0x1), a new view model (0x8) or a full
            // invalidation (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bottomContainerVisibility
                    viewModelBottomContainerVisibility = viewModel.bottomContainerVisibility;
                }
                // Called even when the observable is null, so a listener left on a previous view
                // model's field is dropped.
                updateRegistration(0, viewModelBottomContainerVisibility);
                // With no view model or a null field the value stays false and false is what
                // reaches the adapter.
                if (viewModelBottomContainerVisibility != null) {
                    // read viewModel.bottomContainerVisibility.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelBottomContainerVisibility = viewModelBottomContainerVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.toolbarVisibility
                    viewModelToolbarVisibility = viewModel.toolbarVisibility;
                }
                updateRegistration(1, viewModelToolbarVisibility);
                if (viewModelToolbarVisibility != null) {
                    // read viewModel.toolbarVisibility.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelToolbarVisibility = viewModelToolbarVisibility.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentContainerVisibility
                    viewModelContentContainerVisibility = viewModel.contentContainerVisibility;
                }
                updateRegistration(2, viewModelContentContainerVisibility);
                if (viewModelContentContainerVisibility != null) {
                    // read viewModel.contentContainerVisibility.get()
                    androidDatabindingViewDataBindingSafeUnboxViewModelContentContainerVisibility = viewModelContentContainerVisibility.get();
                }
            }
        }
        // The writes use the same masks as the reads, so a view is only set in a pass where its
        // value was actually read.
        if ((dirtyFlags & 0x1aL) != 0) {
            de.dravirix.app.components.binding.DravirixBindingAdapter.setVisibility(this.appBarLayout, androidDatabindingViewDataBindingSafeUnboxViewModelToolbarVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            de.dravirix.app.components.binding.DravirixBindingAdapter.setVisibility(this.bottomContainer, androidDatabindingViewDataBindingSafeUnboxViewModelBottomContainerVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            de.dravirix.app.components.binding.DravirixBindingAdapter.setVisibility(this.contentContainer, androidDatabindingViewDataBindingSafeUnboxViewModelContentContainerVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bottomContainerVisibility
        flag 1 (0x2L): viewModel.toolbarVisibility
        flag 2 (0x4L): viewModel.contentContainerVisibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
