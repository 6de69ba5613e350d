/*
 * Concrete binding for the screen-mirroring layout: a ConstraintLayout root holding a toolbar, a
 * description text, two buttons and an ad frame, with no variables. The constructor maps six
 * slots, passes five views to the parent, marks the root with this binding and requests a first
 * pass. The instance-locked dirty flag is the only state, and that pass only clears it.
 */
package com.altador.casttv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;

public class ActivityScreenMirroringBindingImpl extends ActivityScreenMirroringBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout; slots 1 to 5 hold the five views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvDescScreenMirroring, 2);
        sViewsWithIds.put(R.id.btnSmartTv, 3);
        sViewsWithIds.put(R.id.btnWebBrowser, 4);
        sViewsWithIds.put(R.id.adFrame, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityScreenMirroringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots hold the root plus five ids. The largest index in sViewsWithIds is 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityScreenMirroringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 5, 3, 4, 1, 2, which by the table are adFrame, btnSmartTv, btnWebBrowser,
        // toolbar and tvDescScreenMirroring. Three slots share the AppCompatTextView type, so
        // swapping them would still compile but would wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared, then setRootTag stores this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 and schedules the pass that runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, after the flag is set, so the scheduled pass finds work
        // pending.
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
        // The layout declares no variables, so the value is dropped and true is returned for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views, so finishing a pass is just clearing the
            // flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
