/*
 * Concrete binding for activity_mirroring_web. A static table gives each view ID a slot,
 * mapBindings fills a 17-entry array from the inflated root, and the private constructor casts
 * each slot into ActivityMirroringWebBinding's constructor. The root ConstraintLayout, which has
 * no ID in the table, is kept in a private field. With no variables or expressions, invalidateAll,
 * requestRebind and executeBindings only set and clear one dirty flag, held under the instance
 * lock.
 */
package com.altador.casttv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altador.casttv.R;

public class ActivityMirroringWebBindingImpl extends ActivityMirroringWebBinding  {

    /**
     * Null because the layout has no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is reserved for the root, so the sixteen IDs take slots 1 to 16.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.imgMirroringWeb, 2);
        sViewsWithIds.put(R.id.step1, 3);
        sViewsWithIds.put(R.id.tvStep1, 4);
        sViewsWithIds.put(R.id.tvDescStep1, 5);
        sViewsWithIds.put(R.id.step2, 6);
        sViewsWithIds.put(R.id.tvStep2, 7);
        sViewsWithIds.put(R.id.tvDescStep2, 8);
        sViewsWithIds.put(R.id.tvHost, 9);
        sViewsWithIds.put(R.id.icCopy, 10);
        sViewsWithIds.put(R.id.tvStep3, 11);
        sViewsWithIds.put(R.id.tvDescStep3, 12);
        sViewsWithIds.put(R.id.btnStartMirroring, 13);
        sViewsWithIds.put(R.id.icStart, 14);
        sViewsWithIds.put(R.id.tvStartMirroring, 15);
        sViewsWithIds.put(R.id.adFrame, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMirroringWebBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the 16 mapped IDs. A new ID needs a higher count, or its slot
        // falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot the table assigned to that view. For example, adFrame, the first
     * view parameter, takes bindings[16] because R.id.adFrame maps to 16.
     */
    private ActivityMirroringWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // The root has no ID in the table and no public field, so it is taken from slot 0 and kept
        // here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag on the root once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup on that view finds it, then
        // invalidateAll schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then schedules executeBindings through
     * requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true until executeBindings resets the flags to 0. The flags start with all bits set
     * and are narrowed to 0x1 by the constructor.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The constructor registers 0 observable fields, so change notifications never mark this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply, so clearing the flags is all that ends the pending state.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
