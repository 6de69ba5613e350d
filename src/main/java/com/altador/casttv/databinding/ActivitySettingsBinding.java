/*
 * Holds typed references to the settings screen's views so callers need no findViewById. The
 * static inflate overloads create the views from R.layout.activity_settings and return a binding
 * for them. bind attaches a binding to views that already exist. Every path ends in the
 * ViewDataBinding base class, which builds the concrete subclass registered for the layout. All
 * fields are final and set once in the protected constructor, so each refers to the same view for
 * the binding's whole life.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Typed access to the views of R.layout.activity_settings: the toolbar, the rows' container
 * (main) and the five setting rows with their icons.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout btnLanguage;

  @NonNull
  public final RelativeLayout btnMoreApps;

  @NonNull
  public final RelativeLayout btnPrivacy;

  @NonNull
  public final RelativeLayout btnRating;

  @NonNull
  public final RelativeLayout btnShare;

  @NonNull
  public final AppCompatImageView ivLanguage;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final AppCompatImageView ivRating;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only a subclass calls this, passing the views it has already found in the inflated tree.
   * _localFieldCount tells the base class how many observable fields it must track.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout btnLanguage, RelativeLayout btnMoreApps, RelativeLayout btnPrivacy,
      RelativeLayout btnRating, RelativeLayout btnShare, AppCompatImageView ivLanguage,
      AppCompatImageView ivMore, AppCompatImageView ivNext, AppCompatImageView ivPrivacy,
      AppCompatImageView ivRating, AppCompatImageView ivShare, ConstraintLayout main,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLanguage = btnLanguage;
    this.btnMoreApps = btnMoreApps;
    this.btnPrivacy = btnPrivacy;
    this.btnRating = btnRating;
    this.btnShare = btnShare;
    this.ivLanguage = ivLanguage;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivPrivacy = ivPrivacy;
    this.ivRating = ivRating;
    this.ivShare = ivShare;
    this.main = main;
    this.toolbar = toolbar;
  }

  /**
   * Supplies the default component, so callers need none. With a non-null root and attachToRoot
   * true, the inflated views are added to root at once.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step. The type argument only fixes
    // the static return type.
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() itself, for
   * example with setContentView.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingsBinding>inflateInternal(inflater, R.layout.activity_settings, null, false, component);
  }

  /**
   * Meant for a view tree that was already inflated from R.layout.activity_settings.
   */
  public static ActivitySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind creates the class registered for this layout id. The cast assumes that class
    // extends this one.
    return (ActivitySettingsBinding)bind(component, view, R.layout.activity_settings);
  }
}
