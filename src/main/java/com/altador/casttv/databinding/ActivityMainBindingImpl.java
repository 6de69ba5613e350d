/*
 * Concrete binding for activity_main. A static table gives each view ID a slot number, mapBindings
 * walks the inflated root once to fill an array by those slots, and the private constructor casts
 * each slot into the matching parameter of ActivityMainBinding's constructor. The layout has no
 * variables or expressions, so the cycle of invalidateAll, requestRebind and executeBindings only
 * sets and clears one dirty flag. That flag, mDirtyFlags, is the only mutable state, and it is
 * read and written under the instance lock.
 */
package com.altador.casttv.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altador.casttv.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    /**
     * Null because the layout has no included layouts to bind separately.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ID to an index in the bindings array. Slot 0 is absent because it holds the root
     * view, so the 33 IDs occupy slots 1 to 33.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tapToConnect, 3);
        sViewsWithIds.put(R.id.iconContainer, 4);
        sViewsWithIds.put(R.id.ivTapToConnect, 5);
        sViewsWithIds.put(R.id.lottieCasting, 6);
        sViewsWithIds.put(R.id.titleTapToConnect, 7);
        sViewsWithIds.put(R.id.descTapToConnect, 8);
        sViewsWithIds.put(R.id.screenMirroring, 9);
        sViewsWithIds.put(R.id.ivScreenMirroring, 10);
        sViewsWithIds.put(R.id.titleScreenMirroring, 11);
        sViewsWithIds.put(R.id.descScreenMirroring, 12);
        sViewsWithIds.put(R.id.layoutNativeAdView, 13);
        sViewsWithIds.put(R.id.nativeAdView, 14);
        sViewsWithIds.put(R.id.castMedia, 15);
        sViewsWithIds.put(R.id.titleCastMedia, 16);
        sViewsWithIds.put(R.id.descCastMedia, 17);
        sViewsWithIds.put(R.id.videos, 18);
        sViewsWithIds.put(R.id.ivVideos, 19);
        sViewsWithIds.put(R.id.photos, 20);
        sViewsWithIds.put(R.id.ivPhotos, 21);
        sViewsWithIds.put(R.id.audio, 22);
        sViewsWithIds.put(R.id.ivAudio, 23);
        sViewsWithIds.put(R.id.castWeb, 24);
        sViewsWithIds.put(R.id.titleCastWeb, 25);
        sViewsWithIds.put(R.id.descCastWeb, 26);
        sViewsWithIds.put(R.id.youtube, 27);
        sViewsWithIds.put(R.id.ivYoutube, 28);
        sViewsWithIds.put(R.id.google, 29);
        sViewsWithIds.put(R.id.ivGoogle, 30);
        sViewsWithIds.put(R.id.moreWeb, 31);
        sViewsWithIds.put(R.id.ivMoreWeb, 32);
        sViewsWithIds.put(R.id.btnGuide, 33);
    }

    public ActivityMainBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 is the array size: the root in slot 0 plus the 33 mapped IDs. Adding an ID to the
        // table means raising this count, or the new slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot the table assigned to that view. For example, audio is the second
     * view parameter and receives bindings[22] because R.id.audio maps to 22, while container, the
     * root, receives bindings[0]. The 0 passed to super means no observable fields are tracked.
     */
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[24]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[30]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.RelativeLayout) bindings[31]
            , (com.library.ads.admob.native_ads.TemplateView) bindings[14]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[27]
            );
        // Clears the layout tag the binding layout left on the root, now that mapBindings has read
        // it.
        this.container.setTag(null);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // that view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit 0x1 under the lock. requestRebind then schedules executeBindings
     * to run later rather than inline.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit remains. mDirtyFlags starts with all bits set and is
     * narrowed to 0x1 by the constructor's invalidateAll, so this stays true until executeBindings
     * clears it. The lock keeps the read consistent with those writers.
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
     * No observable fields are registered, because the constructor passes 0, so a change
     * notification never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so executing bindings only resets the flags to 0,
     * which ends the pending state reported by hasPendingBindings.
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
