/*
 * Binds the web view screen, a FrameLayout root with one WebView, and evaluates no expressions.
 * mapBindings fills a two-slot array from the id table. The private constructor gives slot 1 to
 * the parent, keeps slot 0 as the root, then marks a pass as pending. invalidateAll,
 * hasPendingBindings and executeBindings coordinate only through mDirtyFlags under the instance
 * lock: 1 means a pass is due and 0 means nothing is pending.
 */
package com.altador.casttv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;

public class FragmentWebviewBindingImpl extends FragmentWebviewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout; slots 1 to 1 hold the views with ids, in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 1);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FragmentWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: slot 0 for the root and slot 1 for the WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Removes the tag mapBindings used to recognise the root while mapping.
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so that it can be retrieved from that view.
        setRootTag(root);
        // Called after the fields are set, so the scheduled pass runs on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Set under the lock so that hasPendingBindings on another thread sees the value.
                mDirtyFlags = 0x1L;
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
        // No variables exist in this layout; any id is accepted and ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions: running the bindings only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts all ones until the constructor's invalidateAll sets it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
