/*
 * Wraps three included layouts, a default tab layout, a left-side topic stream tab layout and a
 * view pager, inside a LinearLayout and keeps their bindings in step. It watches no observables of
 * its own; it only hands the one TabContainerComponentViewModel down to each child and forwards
 * invalidation, lifecycle owner and pending-binding checks to them. During executeBindings the
 * children receive the view model only when this binding's own bits are dirty, but their pending
 * bindings are run on every pass.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TabContainerComponentLayoutTabsAndViewPagerBindingImpl extends TabContainerComponentLayoutTabsAndViewPagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots in the bindings array: the container at index 0 and the three includes at
        // indices 1 to 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The includes live under the view at index 0, and each layout name here pairs by position
        // with a slot index and a layout resource.
        sIncludes.setIncludes(0,
            new String[] {"tab_container_component_tab_layout_default", "tab_container_component_tab_layout_topical_stream_left", "tab_container_component_view_pager"},
            new int[] {1, 2, 3},
            new int[] {de.dravirix.app.R.layout.tab_container_component_tab_layout_default,
                de.dravirix.app.R.layout.tab_container_component_tab_layout_topical_stream_left,
                de.dravirix.app.R.layout.tab_container_component_view_pager});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout containerLayout;
    @Nullable
    private final de.dravirix.app.databinding.TabContainerComponentTabLayoutDefaultBinding tabLayoutDefaultBinding;
    @Nullable
    private final de.dravirix.app.databinding.TabContainerComponentTabLayoutTopicalStreamLeftBinding tabLayoutTopicalStreamLeftBinding;
    @Nullable
    private final de.dravirix.app.databinding.TabContainerComponentViewPagerBinding viewPagerBinding;

    public TabContainerComponentLayoutTabsAndViewPagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TabContainerComponentLayoutTabsAndViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            );
        this.tabLayoutDefaultBinding = (de.dravirix.app.databinding.TabContainerComponentTabLayoutDefaultBinding) bindings[1];
        // Registers the included binding as contained by this one, so its rebind requests go
        // through this binding's cycle.
        setContainedBinding(this.tabLayoutDefaultBinding);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.tabLayoutTopicalStreamLeftBinding = (de.dravirix.app.databinding.TabContainerComponentTabLayoutTopicalStreamLeftBinding) bindings[2];
        setContainedBinding(this.tabLayoutTopicalStreamLeftBinding);
        this.viewPagerBinding = (de.dravirix.app.databinding.TabContainerComponentViewPagerBinding) bindings[3];
        setContainedBinding(this.viewPagerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 mask, so the next pass passes the view model to every
                // child again.
                mDirtyFlags = 0x2L;
        }
        // Each child is invalidated too, so a full refresh reaches the included layouts' own
        // bindings.
        tabLayoutDefaultBinding.invalidateAll();
        tabLayoutTopicalStreamLeftBinding.invalidateAll();
        viewPagerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child makes this binding report pending work, even when its own bits
        // are clear.
        if (this.tabLayoutDefaultBinding.hasPendingBindings()) {
            return true;
        }
        if (this.tabLayoutTopicalStreamLeftBinding.hasPendingBindings()) {
            return true;
        }
        if (this.viewPagerBinding.hasPendingBindings()) {
            return true;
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
            // Bit 0x1 is what executeBindings checks before passing the view model down to the
            // children.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each child gets the same lifecycle owner, so all three bindings work against one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.tabLayoutDefaultBinding.setLifecycleOwner(lifecycleOwner);
        this.tabLayoutTopicalStreamLeftBinding.setLifecycleOwner(lifecycleOwner);
        this.viewPagerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered by this binding, so no field change ever leads to a rebind here.
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.dravirix.app.components.viewmodel.TabContainerComponentViewModel viewModel = mViewModel;
        // 0x3 means a new view model or a full invalidation; each child's setViewModel then sets
        // that child's own view-model bit.
        if ((dirtyFlags & 0x3L) != 0) {
            this.tabLayoutDefaultBinding.setViewModel(viewModel);
            this.tabLayoutTopicalStreamLeftBinding.setViewModel(viewModel);
            this.viewPagerBinding.setViewModel(viewModel);
        }
        // Runs every pass, so changes pending in the children are applied in this binding's cycle
        // even when nothing here was dirty.
        executeBindingsOn(tabLayoutDefaultBinding);
        executeBindingsOn(tabLayoutTopicalStreamLeftBinding);
        executeBindingsOn(viewPagerBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
