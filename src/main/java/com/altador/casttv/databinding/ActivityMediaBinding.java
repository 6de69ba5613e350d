/*
 * Holds final references to the four views of the activity_media layout: an ad frame, a
 * RecyclerView, a toolbar and a folder label. It creates itself through static inflate and bind
 * factories, each ending in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_media. The short overloads supply DataBindingUtil's default component, and a
 * concrete subclass passes the resolved views to the protected constructor.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.altador.casttv.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityMediaBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final RecyclerView rcvMedia;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvFolder;

  /**
   * Views must arrive in the declared order adFrame, rcvMedia, toolbar, tvFolder. The fields are
   * final and set only here.
   */
  protected ActivityMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, RecyclerView rcvMedia, MaterialToolbar toolbar,
      AppCompatTextView tvFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.rcvMedia = rcvMedia;
    this.toolbar = toolbar;
    this.tvFolder = tvFolder;
  }

  /**
   * With attachToRoot true the hierarchy is added to root. Otherwise root, which may be null, only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaBinding>inflateInternal(inflater, R.layout.activity_media, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to the screen
   * itself.
   */
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMediaBinding>inflateInternal(inflater, R.layout.activity_media, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_media, using the default component.
   */
  public static ActivityMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMediaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMediaBinding)bind(component, view, R.layout.activity_media);
  }
}
