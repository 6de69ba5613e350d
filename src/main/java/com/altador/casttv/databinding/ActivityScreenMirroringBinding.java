/*
 * Holds typed, final references to five views of the activity_screen_mirroring layout: a frame
 * layout, a toolbar, two AppCompatTextViews with btn names and a description text view. Each
 * inflate and bind variant ends in a ViewDataBinding call with R.layout.activity_screen_mirroring.
 * The binding returned for that layout passes the found views to the protected constructor, which
 * stores them once for callers to read.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityScreenMirroringBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final AppCompatTextView btnSmartTv;

  @NonNull
  public final AppCompatTextView btnWebBrowser;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescScreenMirroring;

  /**
   * Parameters follow alphabetical field order. btnSmartTv, btnWebBrowser and
   * tvDescScreenMirroring share AppCompatTextView, so a subclass that swaps them still compiles
   * but binds the wrong views.
   */
  protected ActivityScreenMirroringBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout adFrame, AppCompatTextView btnSmartTv,
      AppCompatTextView btnWebBrowser, MaterialToolbar toolbar,
      AppCompatTextView tvDescScreenMirroring) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.btnSmartTv = btnSmartTv;
    this.btnWebBrowser = btnWebBrowser;
    this.toolbar = toolbar;
    this.tvDescScreenMirroring = tvDescScreenMirroring;
  }

  @NonNull
  public static ActivityScreenMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form supplies DataBindingUtil's default component, which is null unless
    // the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScreenMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_screen_mirroring under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<ActivityScreenMirroringBinding>inflateInternal(inflater, R.layout.activity_screen_mirroring, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreenMirroringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScreenMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the returned root is detached and can be used with
    // setContentView or added later.
    return ViewDataBinding.<ActivityScreenMirroringBinding>inflateInternal(inflater, R.layout.activity_screen_mirroring, null, false, component);
  }

  public static ActivityScreenMirroringBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenMirroringBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_screen_mirroring.
    return (ActivityScreenMirroringBinding)bind(component, view, R.layout.activity_screen_mirroring);
  }
}
