/*
 * Builds the concrete binding for the browser blocker dialog. One walk over the inflated tree
 * fills five slots: the LinearLayout root and the four views with ids. The constructor hands the
 * four views to the parent class and keeps the root. With no variables, setVariable, onFieldChange
 * and executeBindings do no view work. Only a dirty flag, guarded by the binding's own lock,
 * records whether a rebind is pending.
 */
package com.altador.casttv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;

public class DialogBlockerBrowserBindingImpl extends DialogBlockerBrowserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root layout; slots 1 to 4 hold the views with ids, in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_blocker, 1);
        sViewsWithIds.put(R.id.switchAdBlock, 2);
        sViewsWithIds.put(R.id.swPopupBlocker, 3);
        sViewsWithIds.put(R.id.btnAccept, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public DialogBlockerBrowserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root plus the four ids in sViewsWithIds. The two must stay in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogBlockerBrowserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. The AppCompatTextView
        // from slot 4 (btnAccept) comes first and the TextView from slot 1 (tv_title_blocker)
        // comes last, with the SwitchCompat slots 3 and 2 between them. The local field count is 0
        // because nothing is observed.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the one dirty bit under the lock, then asks the base class to schedule a rebind outside
     * it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * A nonzero flag means a rebind was requested but executeBindings has not yet run. Reading it
     * under the lock sees writes made from other threads.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions: running the bindings only clears the dirty flags.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
