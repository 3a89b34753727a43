/*
 * Drives the text properties of one TextView from a LabelComponentViewModel using a bitmask of
 * dirty flags. Observable callbacks set per-property bits, setViewModel sets 0x800 and
 * invalidateAll sets 0x1000, and each of these requests a rebind. executeBindings takes and clears
 * the mask under the object's lock, then re-reads and re-registers only the observables whose
 * masks match. It then applies the values to the TextView, sending size with unit, and max lines,
 * through DravirixBindingAdapter.
 */
package de.dravirix.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a LabelComponentViewModel to the label TextView, which is the root of the layout. Each of
 * the eleven observables of the view model has its own dirty flag (0 to 10), so a change touches
 * only its own property.
 */
public class LabelComponentViewBindingImpl extends LabelComponentViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id lookup is needed, because the only view is the root, which mapBindings puts into slot
     * 0 of a one-slot array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LabelComponentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private LabelComponentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 11 local fields, one per observable, and their ids are also their bit
        // positions in mDirtyFlags.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[0]
            );
        // Clears the layout tag that mapBindings used to find the root view.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is in every mask in executeBindings, so this bit alone re-reads and
                // re-applies all eleven properties.
                mDirtyFlags = 0x1000L;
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
            setViewModel((de.dravirix.app.components.viewmodel.LabelComponentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable de.dravirix.app.components.viewmodel.LabelComponentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 is in every property mask, so a new model, or null, re-reads all observables
            // and moves the listeners to the new ones.
            mDirtyFlags |= 0x800L;
        }
        // Property id 1 is the id that setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 10 are the observables in the order of the flag mapping below;
        // only fieldId 0, a change of the whole observable, asks for a rebind.
        if (localFieldId >= 0 && localFieldId <= 10 && fieldId == 0) {
            synchronized(this) {
                    // Worked example: maxLinesOF at local id 8 sets 1 << 8 = 0x100, and only the
                    // mask 0x1900 contains that bit, so the next pass touches max lines alone.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock keeps any bit set by a change during this
        // pass for a later pass instead of wiping it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.dravirix.app.components.viewmodel.LabelComponentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTextOF = null;
        java.lang.CharSequence viewModelTextOFGet = null;
        androidx.databinding.ObservableInt viewModelGravityOF = null;
        int viewModelGravityOFGet = 0;
        androidx.databinding.ObservableFloat viewModelLineSpacingOF = null;
        float viewModelLineSpacingOFGet = 0f;
        androidx.databinding.ObservableInt viewModelTextColorOF = null;
        int viewModelTextColorOFGet = 0;
        androidx.databinding.ObservableInt viewModelTextColorLinkOF = null;
        int viewModelTextColorLinkOFGet = 0;
        androidx.databinding.ObservableFloat viewModelTextSizeOF = null;
        float viewModelTextSizeOFGet = 0f;
        androidx.databinding.ObservableInt viewModelTextUnitOF = null;
        int viewModelTextUnitOFGet = 0;
        androidx.databinding.ObservableField<android.graphics.Typeface> viewModelTypefaceOF = null;
        android.graphics.Typeface viewModelTypefaceOFGet = null;
        androidx.databinding.ObservableInt viewModelMaxLinesOF = null;
        int viewModelMaxLinesOFGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelContentDescription = null;
        java.lang.String viewModelContentDescriptionGet = null;
        androidx.databinding.ObservableInt viewModelIsImportantForAccessibility = null;
        int viewModelIsImportantForAccessibilityGet = 0;

        // 0x1fff is all thirteen flags together, so a pass with no bits set reads nothing.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Each mask is the field's own flag plus 0x800 (view model) and 0x1000 (full refresh).
            if ((dirtyFlags & 0x1801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textOF
                    viewModelTextOF = viewModel.textOF;
                }
                // Registering here, even with null, moves the listener for local field 0 to the
                // current model's observable.
                updateRegistration(0, viewModelTextOF);
                if (viewModelTextOF != null) {
                    viewModelTextOFGet = viewModelTextOF.get();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (viewModel != null) {
                    viewModelGravityOF = viewModel.gravityOF;
                }
                updateRegistration(1, viewModelGravityOF);
                if (viewModelGravityOF != null) {
                    viewModelGravityOFGet = viewModelGravityOF.get();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                if (viewModel != null) {
                    viewModelLineSpacingOF = viewModel.lineSpacingOF;
                }
                updateRegistration(2, viewModelLineSpacingOF);
                if (viewModelLineSpacingOF != null) {
                    viewModelLineSpacingOFGet = viewModelLineSpacingOF.get();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (viewModel != null) {
                    viewModelTextColorOF = viewModel.textColorOF;
                }
                updateRegistration(3, viewModelTextColorOF);
                if (viewModelTextColorOF != null) {
                    viewModelTextColorOFGet = viewModelTextColorOF.get();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                if (viewModel != null) {
                    viewModelTextColorLinkOF = viewModel.textColorLinkOF;
                }
                updateRegistration(4, viewModelTextColorLinkOF);
                if (viewModelTextColorLinkOF != null) {
                    viewModelTextColorLinkOFGet = viewModelTextColorLinkOF.get();
                }
            }
            // Size and unit are applied together, so either one re-reads both.
            if ((dirtyFlags & 0x1860L) != 0) {
                if (viewModel != null) {
                    viewModelTextSizeOF = viewModel.textSizeOF;
                    viewModelTextUnitOF = viewModel.textUnitOF;
                }
                // Both are registered even when only one changed. For example, a unit change sets
                // 0x40, which matches 0x1860, so the size is read too and the adapter gets a
                // consistent pair.
                updateRegistration(5, viewModelTextSizeOF);
                updateRegistration(6, viewModelTextUnitOF);
                if (viewModelTextSizeOF != null) {
                    viewModelTextSizeOFGet = viewModelTextSizeOF.get();
                }
                if (viewModelTextUnitOF != null) {
                    viewModelTextUnitOFGet = viewModelTextUnitOF.get();
                }
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                if (viewModel != null) {
                    viewModelTypefaceOF = viewModel.typefaceOF;
                }
                updateRegistration(7, viewModelTypefaceOF);
                if (viewModelTypefaceOF != null) {
                    viewModelTypefaceOFGet = viewModelTypefaceOF.get();
                }
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                if (viewModel != null) {
                    viewModelMaxLinesOF = viewModel.maxLinesOF;
                }
                updateRegistration(8, viewModelMaxLinesOF);
                if (viewModelMaxLinesOF != null) {
                    viewModelMaxLinesOFGet = viewModelMaxLinesOF.get();
                }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (viewModel != null) {
                    viewModelContentDescription = viewModel.contentDescription;
                }
                updateRegistration(9, viewModelContentDescription);
                if (viewModelContentDescription != null) {
                    viewModelContentDescriptionGet = viewModelContentDescription.get();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                if (viewModel != null) {
                    viewModelIsImportantForAccessibility = viewModel.isImportantForAccessibility;
                }
                updateRegistration(10, viewModelIsImportantForAccessibility);
                if (viewModelIsImportantForAccessibility != null) {
                    viewModelIsImportantForAccessibilityGet = viewModelIsImportantForAccessibility.get();
                }
            }
        }
        // Values are applied only after all reads, and each setter tests the same mask as its
        // read, so a view property changes only when its value was re-read in this pass.
        if ((dirtyFlags & 0x1801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelTextOFGet);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            this.textView.setGravity(viewModelGravityOFGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setLineSpacingExtra(this.textView, viewModelLineSpacingOFGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            this.textView.setTextColor(viewModelTextColorOFGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            this.textView.setLinkTextColor(viewModelTextColorLinkOFGet);
        }
        if ((dirtyFlags & 0x1860L) != 0) {
            de.dravirix.app.components.binding.DravirixBindingAdapter.setTextSize(this.textView, viewModelTextSizeOFGet, viewModelTextUnitOFGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // setTypeface receives null when the model or its typeface observable is null.
            this.textView.setTypeface(viewModelTypefaceOFGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            de.dravirix.app.components.binding.DravirixBindingAdapter.setMaxLines(this.textView, viewModelMaxLinesOFGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            // The String from contentDescription is applied as is, null included.
            this.textView.setContentDescription(viewModelContentDescriptionGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            // The int goes straight to setImportantForAccessibility, so it must be one of the
            // View.IMPORTANT_FOR_ACCESSIBILITY_* values; the default 0 used without a model is
            // IMPORTANT_FOR_ACCESSIBILITY_AUTO.
            this.textView.setImportantForAccessibility(viewModelIsImportantForAccessibilityGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.textOF
        flag 1 (0x2L): viewModel.gravityOF
        flag 2 (0x4L): viewModel.lineSpacingOF
        flag 3 (0x8L): viewModel.textColorOF
        flag 4 (0x10L): viewModel.textColorLinkOF
        flag 5 (0x20L): viewModel.textSizeOF
        flag 6 (0x40L): viewModel.textUnitOF
        flag 7 (0x80L): viewModel.typefaceOF
        flag 8 (0x100L): viewModel.maxLinesOF
        flag 9 (0x200L): viewModel.contentDescription
        flag 10 (0x400L): viewModel.isImportantForAccessibility
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
