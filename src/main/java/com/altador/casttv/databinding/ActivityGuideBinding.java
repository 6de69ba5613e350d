/*
 * Gives code typed access to the two views of the guide screen, built either by inflating
 * R.layout.activity_guide or by binding a root that already exists. The non-deprecated overloads
 * add DataBindingUtil's default component and delegate. As a result, all inflation goes through
 * ViewDataBinding.inflateInternal and all binding through ViewDataBinding.bind, both with this
 * layout id.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Typed access to the views of R.layout.activity_guide. The guide's steps are plain texts and
 * images without ids; only the toolbar and the "Got it" button are reached from code.
 */
public abstract class ActivityGuideBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnGotIt;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Views come in field-name order, btnGotIt before toolbar, which is how the subclass passes its
   * slots. The local field count goes straight to ViewDataBinding.
   */
  protected ActivityGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnGotIt, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotIt = btnGotIt;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the result is detached. The layout root's own layout params are not
    // applied until the caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuideBinding>inflateInternal(inflater, R.layout.activity_guide, null, false, component);
  }

  public static ActivityGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this type for the guide layout id.
    return (ActivityGuideBinding)bind(component, view, R.layout.activity_guide);
  }
}
