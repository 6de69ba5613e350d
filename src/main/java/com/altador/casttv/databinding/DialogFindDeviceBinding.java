/*
 * Gives the device-search dialog's code typed handles to its close button, progress bar, device
 * list and empty-state layout. The static inflate overloads create the views from
 * R.layout.dialog_find_device, and bind wraps views that already exist. Both hand off to the
 * ViewDataBinding base class, which builds the registered subclass. That subclass then fills the
 * four final fields through the protected constructor.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altador.casttv.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Typed access to the views of R.layout.dialog_find_device. layoutDevices is the root of the
 * included layout_devices_empty, shown while no device is listed.
 */
public abstract class DialogFindDeviceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayout layoutDevices;

  /**
   * The field name keeps the layout id lineaProgressBar exactly as written.
   */
  @NonNull
  public final LinearProgressIndicator lineaProgressBar;

  @NonNull
  public final RecyclerView rcvDevices;

  /**
   * Called only by a subclass, with the four views already found, in alphabetical field order.
   */
  protected DialogFindDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnClose, LinearLayout layoutDevices,
      LinearProgressIndicator lineaProgressBar, RecyclerView rcvDevices) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layoutDevices = layoutDevices;
    this.lineaProgressBar = lineaProgressBar;
    this.rcvDevices = rcvDevices;
  }

  /**
   * Adds the default component. With a non-null root the root view gets layout params from it, and
   * attachToRoot true also adds the views there.
   */
  @NonNull
  public static DialogFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFindDeviceBinding>inflateInternal(inflater, R.layout.dialog_find_device, root, attachToRoot, component);
  }

  /**
   * Inflates detached, so the caller must place getRoot(), for example in a dialog.
   */
  @NonNull
  public static DialogFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogFindDeviceBinding>inflateInternal(inflater, R.layout.dialog_find_device, null, false, component);
  }

  /**
   * The view must have been inflated from R.layout.dialog_find_device, because the two-argument
   * form casts to this type.
   */
  public static DialogFindDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFindDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogFindDeviceBinding)bind(component, view, R.layout.dialog_find_device);
  }
}
