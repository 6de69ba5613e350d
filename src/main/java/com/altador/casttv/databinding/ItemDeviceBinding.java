/*
 * Inflates the item_device layout and binds its RelativeLayout root and six children, among them a
 * nested RelativeLayout and a LottieAnimationView, into typed public fields. The inflate overloads
 * delegate to bind. bind is the only place the private constructor is called, and only after every
 * lookup has returned a view. The lookup order fixes which id a failure reports.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.altador.casttv.R;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrowRight;

  @NonNull
  public final AppCompatImageView ivDevice;

  /**
   * A child layout found by id, distinct from the root even though both are RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutIconCast;

  @NonNull
  public final LottieAnimationView lottieCasting;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNameDevice;

  private ItemDeviceBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivArrowRight, @NonNull AppCompatImageView ivDevice,
      @NonNull RelativeLayout layoutIconCast, @NonNull LottieAnimationView lottieCasting,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvNameDevice) {
    this.rootView = rootView;
    this.ivArrowRight = ivArrowRight;
    this.ivDevice = ivDevice;
    this.layoutIconCast = layoutIconCast;
    this.lottieCasting = lottieCasting;
    this.tvDesc = tvDesc;
    this.tvNameDevice = tvNameDevice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent for layout params and nothing is
   * attached.
   */
  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout's own root. When attachToParent is true,
    // the parent, which must then be non-null, gets the view through addView.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ivArrowRight;
      AppCompatImageView ivArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      AppCompatImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.layoutIconCast;
      RelativeLayout layoutIconCast = ViewBindings.findChildViewById(rootView, id);
      if (layoutIconCast == null) {
        break missingId;
      }

      // The view's class is checked only when ViewBindings' generic result is assigned here. A
      // view with this id but of another class would fail with ClassCastException rather than with
      // the missing-view error.
      id = R.id.lottieCasting;
      LottieAnimationView lottieCasting = ViewBindings.findChildViewById(rootView, id);
      if (lottieCasting == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNameDevice;
      AppCompatTextView tvNameDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDevice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // RelativeLayout.
      return new ItemDeviceBinding((RelativeLayout) rootView, ivArrowRight, ivDevice,
          layoutIconCast, lottieCasting, tvDesc, tvNameDevice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
