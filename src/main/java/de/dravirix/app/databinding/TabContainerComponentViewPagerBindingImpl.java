/*
 * Binds a TabContainerComponentViewModel to a layout whose root is an RtlViewPager holding a
 * PagerTabStrip, setting the pager's adapter and the strip's visibility. Only
 * pagerTabStripVisibility is observed; the adapter is read through getAdapter() and applied again
 * only when the view model is replaced or everything is invalidated. The dirty bits are 0x1
 * visibility flag, 0x2 view model and 0x4 full invalidation, and executeBindings takes and clears
 * them under the object lock.
 */
package de.dravirix.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.dravirix.app.components.TabContainerPageAdapter;
import de.dravirix.app.components.binding.DravirixBindingAdapter;
import de.dravirix.app.components.viewmodel.TabContainerComponentViewModel;

public class TabContainerComponentViewPagerBindingImpl extends TabContainerComponentViewPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public TabContainerComponentViewPagerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root pager and index 1 the tab strip.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TabContainerComponentViewPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is tracked: the visibility flag, under local id 0.
        super(bindingComponent, root, 1
            , (androidx.viewpager.widget.PagerTabStrip) bindings[1]
            , (klogi.com.RtlViewPager) bindings[0]
            );
        this.pagerTabStrip.setTag(null);
        this.viewPager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks (0x6 and 0x7), so a full invalidation re-applies both the
                // adapter and the visibility.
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
            // 0x2 is in both masks, so replacing the view model re-reads the adapter and
            // re-registers on the new visibility observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPagerTabStripVisibility((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPagerTabStripVisibility(ObservableBoolean ViewModelPagerTabStripVisibility, int fieldId) {
        // A field id other than 0 leaves the flags unchanged and returns false.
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
        TabContainerComponentViewModel viewModel = mViewModel;
        TabContainerPageAdapter viewModelAdapter = null;
        boolean viewModelPagerTabStripVisibilityBoolean0 = false;
        androidx.databinding.ObservableBoolean viewModelPagerTabStripVisibility = null;

        if ((dirtyFlags & 0x7L) != 0) {


            // Mask 0x6 leaves out bit 0x1, so a visibility change alone does not call setAdapter
            // again.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
            if ((dirtyFlags & 0x7L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.pagerTabStripVisibility
                        viewModelPagerTabStripVisibility = viewModel.pagerTabStripVisibility;
                    }
                    // Registers on the current observable, or removes the listener when it or the
                    // view model is null, so local id 0 tracks the right object.
                    updateRegistration(0, viewModelPagerTabStripVisibility);


                    if (viewModelPagerTabStripVisibility != null) {
                        // read viewModel.pagerTabStripVisibility.get()
                        viewModelPagerTabStripVisibilityBoolean0 = viewModelPagerTabStripVisibility.get();
                    }
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            DravirixBindingAdapter.setVisibility(this.pagerTabStrip, viewModelPagerTabStripVisibilityBoolean0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // When the view model is null the pager gets a null adapter, and the strip above was
            // given false.
            this.viewPager.setAdapter(viewModelAdapter);
        }
    }
}
