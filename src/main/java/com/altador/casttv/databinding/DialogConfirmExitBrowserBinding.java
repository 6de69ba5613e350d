/*
 * Gives the exit-confirmation dialog's code direct handles to its cancel and exit buttons. Callers
 * either inflate R.layout.dialog_confirm_exit_browser through a static inflate overload or wrap an
 * existing view with bind. Both routes go through the ViewDataBinding base class, which builds the
 * concrete subclass registered for the layout. That subclass fills the two final fields through
 * the protected constructor.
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

/**
 * Typed access to the two buttons of R.layout.dialog_confirm_exit_browser.
 */
public abstract class DialogConfirmExitBrowserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnExit;

  /**
   * Subclasses pass the two views they found, and the annotations require both to be non-null.
   */
  protected DialogConfirmExitBrowserBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView btnCancel, AppCompatTextView btnExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnExit = btnExit;
  }

  /**
   * Delegates with the default component. A non-null root lets the inflater give the dialog's root
   * view layout params, and attachToRoot true also adds it there.
   */
  @NonNull
  public static DialogConfirmExitBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmExitBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmExitBrowserBinding>inflateInternal(inflater, R.layout.dialog_confirm_exit_browser, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller places getRoot(), for example as a
   * dialog's content view.
   */
  @NonNull
  public static DialogConfirmExitBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfirmExitBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogConfirmExitBrowserBinding>inflateInternal(inflater, R.layout.dialog_confirm_exit_browser, null, false, component);
  }

  /**
   * Use only on a view already inflated from this layout. The two-argument form casts the result,
   * assuming the class registered for the layout extends this one.
   */
  public static DialogConfirmExitBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmExitBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogConfirmExitBrowserBinding)bind(component, view, R.layout.dialog_confirm_exit_browser);
  }
}
