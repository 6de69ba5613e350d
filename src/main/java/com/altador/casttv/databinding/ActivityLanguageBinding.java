/*
 * Declares typed fields for the language-picker screen's apply button, native ad template and
 * language list, plus static factories. The short inflate and bind overloads fetch
 * DataBindingUtil's default component and delegate to deprecated overloads. Those pass
 * R.layout.activity_language to ViewDataBinding.inflateInternal or bind. The fields are final and
 * are set once, by the subclass constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.altador.casttv.R;
import com.library.ads.admob.native_ads.TemplateView;

/**
 * Typed access to the views of R.layout.activity_language: the Apply button, the language list
 * and the native ad template.
 */
public abstract class ActivityLanguageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnApply;

  @NonNull
  public final TemplateView nativeAds;

  @NonNull
  public final RecyclerView rcvLanguages;

  /**
   * Argument order is by field name (btnApply, nativeAds, rcvLanguages). This differs from slots
   * 1, 3 and 2, which the subclass reads them from.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnApply, TemplateView nativeAds, RecyclerView rcvLanguages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnApply = btnApply;
    this.nativeAds = nativeAds;
    this.rcvLanguages = rcvLanguages;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. The four-argument form is the one that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root unattached, for the caller to place, for instance
    // with setContentView.
    return ViewDataBinding.<ActivityLanguageBinding>inflateInternal(inflater, R.layout.activity_language, null, false, component);
  }

  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a root of this layout that already exists and narrows it to this
    // type.
    return (ActivityLanguageBinding)bind(component, view, R.layout.activity_language);
  }
}
