/*
 * Keeps a recycler view that is itself the layout root in step with a ListComponentViewModel.
 * Setting the model, or a value change in any of four observables on it, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the bits, rereads
 * only the properties whose masks match, re-registers listeners on what it read, and writes the
 * values to the recycler view. Bits 4 (new model) and 5 (full refresh) sit in every mask, so
 * either one refreshes all five bound properties.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a ListComponentViewModel to the list's recycler view: adapter, clip-to-padding, adapter
 * animation, item decoration and scroll position.
 */
public class ListComponentViewBindingImpl extends ListComponentViewBinding  {

    /**
     * Both are null because the layout includes no other layouts and has no id-only views to
     * collect.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * The root is walked once by mapBindings, and the resulting array is handed to the private
     * constructor.
     */
    public ListComponentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the recycler view is the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListComponentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed fields, local ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (de.dravirix.app.views.DravirixRecyclerView) bindings[0]
            );
        // Clears the layout tag that mapBindings relied on, then setRootTag links the root view to
        // this binding.
        this.dravirixRecyclerView.setTag(null);
        setRootTag(root);
        // Requests the first full bind. Without a model, that pass writes the null defaults.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, since bit 5 alone selects every read and write and any finer
     * pending bits add nothing.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 5 (0x20) is the full-refresh bit and appears in every mask below.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * Returns true between any flag being set and executeBindings taking the flags. There are no
     * included bindings to consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the view model, is accepted; other ids return false and store nothing. A
     * value of another type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Storing the model before setting 0x10 under the lock means any pass that takes the flag also
     * sees this model.
     */
    @Override
    public void setViewModel(@Nullable de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners of variable 1, then asks for a rebind, which rereads everything
        // because of 0x10.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The slot numbers match the updateRegistration calls in executeBindings. Returning true makes
     * the base class schedule a rebind, and an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasAdapterAnimation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelItemDecoration((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeViewModelScrollPosition((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelClipToPadding((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is how these observables signal that their value changed. Other ids set nothing
     * and request no rebind.
     */
    private boolean onChangeViewModelHasAdapterAnimation(androidx.databinding.ObservableBoolean ViewModelHasAdapterAnimation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above. Bit 0x2 matches only mask 0x32.
     */
    private boolean onChangeViewModelItemDecoration(androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.ItemDecoration> ViewModelItemDecoration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above. Bit 0x4 matches only mask 0x34.
     */
    private boolean onChangeViewModelScrollPosition(androidx.databinding.ObservableInt ViewModelScrollPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above. Bit 0x8 matches only mask 0x38.
     */
    private boolean onChangeViewModelClipToPadding(androidx.databinding.ObservableBoolean ViewModelClipToPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: setViewModel on a fresh binding leaves 0x20 | 0x10 = 0x30, which matches every
     * mask. All four observables and the adapter are read from the new model, and all five writes
     * run. If the model is null, the adapter is cleared, scrollTo gets 0, and both booleans get
     * false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags together means a change during this pass sets a new bit
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read of the field keeps the model fixed for this pass even if it is replaced
        // concurrently.
        de.dravirix.app.components.listcomponent.viewmodel.ListComponentViewModel viewModel = mViewModel;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelHasAdapterAnimation = false;
        de.dravirix.app.components.listcomponent.ComponentsAdapter viewModelAdapter = null;
        androidx.databinding.ObservableField<androidx.recyclerview.widget.RecyclerView.ItemDecoration> viewModelItemDecoration = null;
        androidx.recyclerview.widget.RecyclerView.ItemDecoration androidxRecyclerViewRecyclerViewItemDecorationViewModelItemDecorationGet = null;
        int androidDatabindingViewDataBindingSafeUnboxViewModelScrollPosition = 0;
        androidx.databinding.ObservableInt viewModelScrollPosition = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelClipToPadding = false;
        androidx.databinding.ObservableBoolean viewModelClipToPadding = null;
        androidx.databinding.ObservableBoolean viewModelHasAdapterAnimation = null;

        // All six bits are covered. With no bits set, nothing is read, and since each later mask
        // is inside this one, nothing is written.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The adapter comes from a plain getter, so it is read again only when the view model is
            // set or on a full refresh.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.hasAdapterAnimation
                        viewModelHasAdapterAnimation = viewModel.hasAdapterAnimation;
                    }
                    // Moves the listener for slot 0 to the current observable, which detaches the
                    // old model's observable after a swap. A null argument just clears the slot.
                    updateRegistration(0, viewModelHasAdapterAnimation);
                    if (viewModelHasAdapterAnimation != null) {
                        // read viewModel.hasAdapterAnimation.get()
                        androidDatabindingViewDataBindingSafeUnboxViewModelHasAdapterAnimation = viewModelHasAdapterAnimation.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.itemDecoration
                        viewModelItemDecoration = viewModel.itemDecoration;
                    }
                    updateRegistration(1, viewModelItemDecoration);
                    if (viewModelItemDecoration != null) {
                        // read viewModel.itemDecoration.get()
                        androidxRecyclerViewRecyclerViewItemDecorationViewModelItemDecorationGet = viewModelItemDecoration.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.scrollPosition
                        viewModelScrollPosition = viewModel.scrollPosition;
                    }
                    updateRegistration(2, viewModelScrollPosition);
                    if (viewModelScrollPosition != null) {
                        // read viewModel.scrollPosition.get()
                        androidDatabindingViewDataBindingSafeUnboxViewModelScrollPosition = viewModelScrollPosition.get();
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.clipToPadding
                        viewModelClipToPadding = viewModel.clipToPadding;
                    }
                    updateRegistration(3, viewModelClipToPadding);
                    if (viewModelClipToPadding != null) {
                        // read viewModel.clipToPadding.get()
                        androidDatabindingViewDataBindingSafeUnboxViewModelClipToPadding = viewModelClipToPadding.get();
                    }
            }
        }
        // Writes happen only after all reads, and the adapter is set before scrollTo is issued.
        if ((dirtyFlags & 0x30L) != 0) {
            this.dravirixRecyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.dravirixRecyclerView.setClipToPadding(androidDatabindingViewDataBindingSafeUnboxViewModelClipToPadding);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            de.dravirix.app.components.binding.DravirixBindingAdapter.hasAdapterAnimation(this.dravirixRecyclerView, androidDatabindingViewDataBindingSafeUnboxViewModelHasAdapterAnimation);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            de.dravirix.app.components.binding.DravirixBindingAdapter.itemDecoration(this.dravirixRecyclerView, androidxRecyclerViewRecyclerViewItemDecorationViewModelItemDecorationGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Receives 0 whenever the model or its scroll position observable is null.
            de.dravirix.app.components.binding.DravirixBindingAdapter.scrollTo(this.dravirixRecyclerView, androidDatabindingViewDataBindingSafeUnboxViewModelScrollPosition);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasAdapterAnimation
        flag 1 (0x2L): viewModel.itemDecoration
        flag 2 (0x4L): viewModel.scrollPosition
        flag 3 (0x8L): viewModel.clipToPadding
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
