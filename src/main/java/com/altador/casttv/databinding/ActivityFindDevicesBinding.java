/*
 * Holds the three views of the device-search screen and offers static factories that build it by
 * inflating R.layout.activity_find_devices or by binding a root that already exists. The short
 * overloads fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those
 * call ViewDataBinding.inflateInternal or bind with this layout id. The fields are final and are
 * set once, from the subclass constructor.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altador.casttv.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Typed access to the views of R.layout.activity_find_devices: the toolbar, the scan's progress
 * bar and the list of devices found.
 */
public abstract class ActivityFindDevicesBinding extends ViewDataBinding {
  @NonNull
  public final LinearProgressIndicator lineaProgressBar;

  @NonNull
  public final RecyclerView rcvDevices;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters arrive in field-name order (lineaProgressBar, rcvDevices, toolbar), which is how
   * the subclass passes its slots.
   */
  protected ActivityFindDevicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearProgressIndicator lineaProgressBar, RecyclerView rcvDevices, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lineaProgressBar = lineaProgressBar;
    this.rcvDevices = rcvDevices;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityFindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflater adds the root to the given parent. With false, the
    // parent only supplies layout params and the caller attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFindDevicesBinding>inflateInternal(inflater, R.layout.activity_find_devices, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFindDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFindDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFindDevicesBinding>inflateInternal(inflater, R.layout.activity_find_devices, null, false, component);
  }

  /**
   * Expects the root view of this layout. The default component is fetched here, so the deprecated
   * overload does the lookup.
   */
  public static ActivityFindDevicesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindDevicesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityFindDevicesBinding)bind(component, view, R.layout.activity_find_devices);
  }
}
