/*
 * Gives the browser screen's code typed handles to its popular-sites list, history button and
 * last-visited section. The static inflate overloads create the views from
 * R.layout.fragment_browser, and bind wraps views that already exist. Both routes end in the
 * ViewDataBinding base class, which creates the subclass registered for the layout. That subclass
 * fills the five final fields through the protected constructor, so each field keeps one view for
 * the binding's life.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altador.casttv.R;

/**
 * Typed access to the views of R.layout.fragment_browser: the popular sites, the history button and
 * the last-visited section.
 */
public abstract class FragmentBrowserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnDeleteLastVisited;

  @NonNull
  public final AppCompatTextView btnHistory;

  @NonNull
  public final LinearLayout layoutLastVisited;

  /**
   * Two separate RecyclerViews: rcvExplore for the popular sites and rcvLastVisited inside the
   * last-visited section. Each needs its own adapter.
   */
  @NonNull
  public final RecyclerView rcvExplore;

  @NonNull
  public final RecyclerView rcvLastVisited;

  /**
   * Only a subclass calls this, passing the five views in alphabetical field order.
   */
  protected FragmentBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnDeleteLastVisited, AppCompatTextView btnHistory,
      LinearLayout layoutLastVisited, RecyclerView rcvExplore, RecyclerView rcvLastVisited) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeleteLastVisited = btnDeleteLastVisited;
    this.btnHistory = btnHistory;
    this.layoutLastVisited = layoutLastVisited;
    this.rcvExplore = rcvExplore;
    this.rcvLastVisited = rcvLastVisited;
  }

  /**
   * Uses the default component. A fragment passing its container with attachToRoot false lets the
   * root get layout params without being added twice.
   */
  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates and binds in one step. The type argument only sets the static return
   * type.
   */
  @NonNull
  @Deprecated
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no layout params from the inflater until a container
   * adds it.
   */
  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, null, false, component);
  }

  /**
   * The view must have been inflated from R.layout.fragment_browser.
   */
  public static FragmentBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds the class registered for this layout id, and the cast assumes that
    // class extends this one.
    return (FragmentBrowserBinding)bind(component, view, R.layout.fragment_browser);
  }
}
