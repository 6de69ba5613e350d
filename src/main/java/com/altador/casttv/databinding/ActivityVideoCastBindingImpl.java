/*
 * Resolves the views of activity_video_cast into an 18-slot array and hands them to
 * ActivityVideoCastBinding's constructor, then runs a dirty-flag cycle with nothing to bind. The
 * static table gives each of the seventeen view ids a slot from 1 to 17, and slot 0 is the root
 * ConstraintLayout. The public constructor builds the array with mapBindings. The private one
 * casts and passes each slot, tags the root and calls invalidateAll. invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear mDirtyFlags under the binding's
 * monitor.
 */
package com.altador.casttv.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;

public class ActivityVideoCastBindingImpl extends ActivityVideoCastBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 7 match those in ActivityPreviewVideoBindingImpl. controlVideoPreview takes
        // slot 8, which shifts the buttons up, and adFrame ends at 17, so the array needs 18
        // entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.cardVideoView, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.layout_time, 4);
        sViewsWithIds.put(R.id.tv_progress_time, 5);
        sViewsWithIds.put(R.id.tv_total_time, 6);
        sViewsWithIds.put(R.id.seekBarVideo, 7);
        sViewsWithIds.put(R.id.controlVideoPreview, 8);
        sViewsWithIds.put(R.id.btnRepeat, 9);
        sViewsWithIds.put(R.id.btnPrevious, 10);
        sViewsWithIds.put(R.id.btnPlay, 11);
        sViewsWithIds.put(R.id.btnNext, 12);
        sViewsWithIds.put(R.id.btnMinus, 13);
        sViewsWithIds.put(R.id.btnVolume, 14);
        sViewsWithIds.put(R.id.btnPlus, 15);
        sViewsWithIds.put(R.id.btnStop, 16);
        sViewsWithIds.put(R.id.adFrame, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityVideoCastBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 must exceed the highest slot in sViewsWithIds; a smaller value would leave
        // no slot for adFrame at 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityVideoCastBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, R.id.btnStop maps to 16 in the table, so the eighth argument, bindings[16],
        // becomes btnStop. Arguments follow the parent's alphabetical parameter order, not slot
        // order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it, and setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings, so the first pass runs even
        // though nothing is bound.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier value with the single bit 0x1; the field starts with all
                // 64 bits set.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes, so a value set by invalidateAll on another
            // thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports every id and value as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind has nothing to evaluate and just clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
