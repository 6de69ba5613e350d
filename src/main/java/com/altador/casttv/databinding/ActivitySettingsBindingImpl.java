/*
 * Resolves the views of activity_settings into a 14-slot array and passes them to
 * ActivitySettingsBinding's constructor, then keeps a dirty-flag cycle with nothing to bind. Slot
 * 0 is the root ConstraintLayout. Slots 1 to 13 hold a toolbar, a nested ConstraintLayout with id
 * main, five RelativeLayouts with btn ids and six AppCompatImageViews with iv ids. No variables or
 * observable fields are bound, so a rebind only clears mDirtyFlags.
 */
package com.altador.casttv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a distinct slot from 1 to 13. The highest, 13 for ivMore, gives the
        // array length of 14 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.main, 2);
        sViewsWithIds.put(R.id.btnLanguage, 3);
        sViewsWithIds.put(R.id.ivLanguage, 4);
        sViewsWithIds.put(R.id.ivNext, 5);
        sViewsWithIds.put(R.id.btnPrivacy, 6);
        sViewsWithIds.put(R.id.ivPrivacy, 7);
        sViewsWithIds.put(R.id.btnRating, 8);
        sViewsWithIds.put(R.id.ivRating, 9);
        sViewsWithIds.put(R.id.btnShare, 10);
        sViewsWithIds.put(R.id.ivShare, 11);
        sViewsWithIds.put(R.id.btnMoreApps, 12);
        sViewsWithIds.put(R.id.ivMore, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills each slot with the view whose id the table names, so R.id.btnShare
        // goes into bindings[10].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: the five
        // RelativeLayouts (slots 3, 12, 6, 8, 10), then the six image views (4, 13, 5, 7, 9, 11),
        // then slot 2 and the toolbar in slot 1. Because many share a type, a misordered slot
        // would still compile.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read from the root, and setRootTag then stores this binding
        // on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one rebind pending, so hasPendingBindings reports true until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value covers both the initial all-ones value and the 0x1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value without storing it.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, which matches the local field
        // count of 0 passed to super.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags, because no view property is set from an expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
