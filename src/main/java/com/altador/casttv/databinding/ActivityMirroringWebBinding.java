/*
 * Holds final references to the sixteen views of the activity_mirroring_web layout. These are step
 * containers and their labels, a host label with an icon beside it, a start container with its
 * icon and label, an image, a toolbar and an ad frame. Static inflate and bind overloads all end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_mirroring_web,
 * and the short forms add DataBindingUtil's default component. A concrete subclass resolves each
 * view from the inflated hierarchy and passes it to the protected constructor, so all fields are
 * set before a factory returns.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityMirroringWebBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final RelativeLayout btnStartMirroring;

  @NonNull
  public final AppCompatImageView icCopy;

  @NonNull
  public final AppCompatImageView icStart;

  @NonNull
  public final AppCompatImageView imgMirroringWeb;

  @NonNull
  public final RelativeLayout step1;

  @NonNull
  public final RelativeLayout step2;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final AppCompatTextView tvDescStep1;

  @NonNull
  public final AppCompatTextView tvDescStep2;

  @NonNull
  public final AppCompatTextView tvDescStep3;

  @NonNull
  public final AppCompatTextView tvHost;

  @NonNull
  public final AppCompatTextView tvStartMirroring;

  @NonNull
  public final AppCompatTextView tvStep1;

  @NonNull
  public final AppCompatTextView tvStep2;

  @NonNull
  public final AppCompatTextView tvStep3;

  /**
   * The sixteen views arrive in alphabetical order. Eight are AppCompatTextView and three are
   * RelativeLayout, so swapping two arguments of the same type still compiles but binds the wrong
   * view.
   */
  protected ActivityMirroringWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, RelativeLayout btnStartMirroring, AppCompatImageView icCopy,
      AppCompatImageView icStart, AppCompatImageView imgMirroringWeb, RelativeLayout step1,
      RelativeLayout step2, MaterialToolbar toolbar, AppCompatTextView tvDescStep1,
      AppCompatTextView tvDescStep2, AppCompatTextView tvDescStep3, AppCompatTextView tvHost,
      AppCompatTextView tvStartMirroring, AppCompatTextView tvStep1, AppCompatTextView tvStep2,
      AppCompatTextView tvStep3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.btnStartMirroring = btnStartMirroring;
    this.icCopy = icCopy;
    this.icStart = icStart;
    this.imgMirroringWeb = imgMirroringWeb;
    this.step1 = step1;
    this.step2 = step2;
    this.toolbar = toolbar;
    this.tvDescStep1 = tvDescStep1;
    this.tvDescStep2 = tvDescStep2;
    this.tvDescStep3 = tvDescStep3;
    this.tvHost = tvHost;
    this.tvStartMirroring = tvStartMirroring;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
  }

  /**
   * With attachToRoot true the hierarchy is added to root. Otherwise root, which may be null, only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityMirroringWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that forwards an explicit component to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ActivityMirroringWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMirroringWebBinding>inflateInternal(inflater, R.layout.activity_mirroring_web, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() in a window or
   * container.
   */
  @NonNull
  public static ActivityMirroringWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMirroringWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMirroringWebBinding>inflateInternal(inflater, R.layout.activity_mirroring_web, null, false, component);
  }

  /**
   * Wraps an already inflated activity_mirroring_web root, using the default component.
   */
  public static ActivityMirroringWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout ID selects which binding class the library creates for the view, and the result is
   * cast back to this type.
   */
  @Deprecated
  public static ActivityMirroringWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMirroringWebBinding)bind(component, view, R.layout.activity_mirroring_web);
  }
}
