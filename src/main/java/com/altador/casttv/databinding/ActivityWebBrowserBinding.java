/*
 * Holds typed references to the nine views of the activity_web_browser layout and offers static
 * factories that inflate that layout or bind an existing view through the data binding library.
 * The overloads without a component argument fetch DataBindingUtil's default component and pass it
 * to the deprecated overloads that take one. Those overloads call ViewDataBinding.inflateInternal
 * or bind with R.layout.activity_web_browser. The class is abstract: a subclass such as
 * ActivityWebBrowserBindingImpl looks up the views and hands them to the protected constructor,
 * and the fields never change after that.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ActivityWebBrowserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnHome;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatImageView btnPrevious;

  @NonNull
  public final AppCompatImageView btnReload;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final AppCompatEditText edtSearchWeb;

  @NonNull
  public final LinearLayout layoutNavigator;

  @NonNull
  public final LinearProgressIndicator lineaProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * _localFieldCount goes straight to ViewDataBinding as the number of observable fields to track.
   * The subclass shown passes 0, and each view argument is stored unchanged in the final field of
   * the same name.
   */
  protected ActivityWebBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnHome, AppCompatImageView btnNext, AppCompatImageView btnPrevious,
      AppCompatImageView btnReload, FrameLayout contentView, AppCompatEditText edtSearchWeb,
      LinearLayout layoutNavigator, LinearProgressIndicator lineaProgressBar,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHome = btnHome;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnReload = btnReload;
    this.contentView = contentView;
    this.edtSearchWeb = edtSearchWeb;
    this.layoutNavigator = layoutNavigator;
    this.lineaProgressBar = lineaProgressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so any custom binding adapters come
    // from whatever component was last set as the default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_web_browser and returns the binding that the
    // library maps to that layout. It is cast to this type through the generic argument.
    return ViewDataBinding.<ActivityWebBrowserBinding>inflateInternal(inflater, R.layout.activity_web_browser, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. The returned root is therefore detached,
    // and the caller must place it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityWebBrowserBinding>inflateInternal(inflater, R.layout.activity_web_browser, null, false, component);
  }

  public static ActivityWebBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWebBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the library maps R.layout.activity_web_browser to a subclass of this
    // type. The view should be the root of an inflated activity_web_browser layout.
    return (ActivityWebBrowserBinding)bind(component, view, R.layout.activity_web_browser);
  }
}
