/*
 * Abstract data binding for the dialog_blocker_browser layout, exposing an accept text view, two
 * SwitchCompat toggles and a title TextView. The inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_blocker_browser. A subclass looks
 * up the views and passes them to the protected constructor, after which the fields are fixed.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;

public abstract class DialogBlockerBrowserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnAccept;

  @NonNull
  public final SwitchCompat swPopupBlocker;

  @NonNull
  public final SwitchCompat switchAdBlock;

  @NonNull
  public final TextView tvTitleBlocker;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged as the count of observable fields. The four
   * views are stored as given.
   */
  protected DialogBlockerBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnAccept, SwitchCompat swPopupBlocker, SwitchCompat switchAdBlock,
      TextView tvTitleBlocker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAccept = btnAccept;
    this.swPopupBlocker = swPopupBlocker;
    this.switchAdBlock = switchAdBlock;
    this.tvTitleBlocker = tvTitleBlocker;
  }

  @NonNull
  public static DialogBlockerBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so any custom binding adapters come from the component last set
    // on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBlockerBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBlockerBrowserBinding>inflateInternal(inflater, R.layout.dialog_blocker_browser, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBlockerBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBlockerBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. The root is returned detached, ready to
    // be set as dialog content by the caller.
    return ViewDataBinding.<DialogBlockerBrowserBinding>inflateInternal(inflater, R.layout.dialog_blocker_browser, null, false, component);
  }

  public static DialogBlockerBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBlockerBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library mapping R.layout.dialog_blocker_browser to a subclass of this
    // type. The view should be the root of that inflated layout.
    return (DialogBlockerBrowserBinding)bind(component, view, R.layout.dialog_blocker_browser);
  }
}
