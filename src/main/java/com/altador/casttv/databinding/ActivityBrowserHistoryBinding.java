/*
 * Declares the typed view holder for the browser-history screen, along with static factories that
 * build it by inflating R.layout.activity_browser_history or by binding a root that is already
 * inflated. Each overload without a component argument fetches
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. That twin makes the
 * one library call, ViewDataBinding.inflateInternal or bind, with this layout id. The three view
 * fields are final and are filled once, from the subclass constructor.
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

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Typed access to the views of R.layout.activity_browser_history: toolbar, history list and the
 * delete-all button.
 */
public abstract class ActivityBrowserHistoryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnDeleteAll;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Protected, so the views arrive through the subclass. They come in field-name order
   * (btnDeleteAll, rcvHistory, toolbar), not layout order, and are stored as given.
   */
  protected ActivityBrowserHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnDeleteAll, RecyclerView rcvHistory,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteAll = btnDeleteAll;
    this.rcvHistory = rcvHistory;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityBrowserHistoryBinding>inflateInternal(inflater, R.layout.activity_browser_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns the root unattached and without parent layout params. The
    // caller must place binding.getRoot() itself.
    return ViewDataBinding.<ActivityBrowserHistoryBinding>inflateInternal(inflater, R.layout.activity_browser_history, null, false, component);
  }

  public static ActivityBrowserHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBrowserHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The library call looks up or builds the binding for this layout id, and the cast narrows its
    // ViewDataBinding result to this type.
    return (ActivityBrowserHistoryBinding)bind(component, view, R.layout.activity_browser_history);
  }
}
