/*
 * Exposes the four views of the image-cast screen as final fields and supplies static factories
 * for them. Inflation overloads resolve to ViewDataBinding.inflateInternal with
 * R.layout.activity_image_cast, and bind overloads resolve to ViewDataBinding.bind with the same
 * id. Overloads lacking a component fetch the default one from DataBindingUtil and forward, so
 * each library call is made only in the deprecated forms.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altador.casttv.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Typed holder for the views of R.layout.activity_image_cast: the photo shown, the strip of the
 * bucket's photos, the toolbar and the ad frame.
 */
public abstract class ActivityImageCastBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final AppCompatImageView imagePreview;

  @NonNull
  public final RecyclerView rcvPhotos;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The subclass supplies views sorted by field name: adFrame, imagePreview, rcvPhotos, toolbar.
   * The local field count goes straight to ViewDataBinding.
   */
  protected ActivityImageCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, AppCompatImageView imagePreview, RecyclerView rcvPhotos,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.imagePreview = imagePreview;
    this.rcvPhotos = rcvPhotos;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityImageCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For example, inflate(inflater, parent, false) takes layout params from parent but leaves
    // attaching to the caller, which is what a fragment or list item needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityImageCastBinding>inflateInternal(inflater, R.layout.activity_image_cast, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImageCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImageCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityImageCastBinding>inflateInternal(inflater, R.layout.activity_image_cast, null, false, component);
  }

  public static ActivityImageCastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImageCastBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an image-cast layout for the result to be this binding type.
    return (ActivityImageCastBinding)bind(component, view, R.layout.activity_image_cast);
  }
}
