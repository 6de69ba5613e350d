/*
 * Gives typed access to the views of the bottom_sheet_disconnect_device layout through plain view
 * binding, with no binding variables. Both inflate overloads end in bind, which looks up seven
 * child views by id in a fixed order and throws on the first one that is absent. The private
 * constructor is reached only from bind, so every public field is non-null once an instance
 * exists. getRoot returns the root view that bind cast to ConstraintLayout.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.casttv.R;

public final class BottomSheetDisconnectDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnForget;

  @NonNull
  public final AppCompatImageView ivCastTo;

  @NonNull
  public final CardView ivDevice;

  @NonNull
  public final AppCompatImageView ivIconDevice;

  @NonNull
  public final RelativeLayout rlInfoMedia;

  @NonNull
  public final TextView tvDescDevice;

  @NonNull
  public final TextView tvNameDevice;

  /**
   * Private, so bind's checks cannot be skipped, and every view argument has already been found
   * non-null.
   */
  private BottomSheetDisconnectDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnForget, @NonNull AppCompatImageView ivCastTo,
      @NonNull CardView ivDevice, @NonNull AppCompatImageView ivIconDevice,
      @NonNull RelativeLayout rlInfoMedia, @NonNull TextView tvDescDevice,
      @NonNull TextView tvNameDevice) {
    this.rootView = rootView;
    this.btnForget = btnForget;
    this.ivCastTo = ivCastTo;
    this.ivDevice = ivDevice;
    this.ivIconDevice = ivIconDevice;
    this.rlInfoMedia = rlInfoMedia;
    this.tvDescDevice = tvDescDevice;
    this.tvNameDevice = tvNameDevice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object passed to bind, not a copy or a fresh lookup.
    return rootView;
  }

  @NonNull
  public static BottomSheetDisconnectDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The root's layout_* attributes therefore have
    // no parent LayoutParams to apply to until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDisconnectDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards. That way root is the
    // inflated layout itself, not parent. attachToParent true requires a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_disconnect_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDisconnectDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required view; id holds the first one that is missing.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path below. At
    // that point id still names the view that was not found.
    missingId: {
      id = R.id.btnForget;
      // findChildViewById searches only below rootView, and the result is assigned to the declared
      // view type.
      RelativeLayout btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.ivCastTo;
      AppCompatImageView ivCastTo = ViewBindings.findChildViewById(rootView, id);
      if (ivCastTo == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      CardView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.ivIconDevice;
      AppCompatImageView ivIconDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivIconDevice == null) {
        break missingId;
      }

      id = R.id.rlInfoMedia;
      RelativeLayout rlInfoMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoMedia == null) {
        break missingId;
      }

      id = R.id.tvDescDevice;
      TextView tvDescDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvDescDevice == null) {
        break missingId;
      }

      id = R.id.tvNameDevice;
      TextView tvNameDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDevice == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root to be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new BottomSheetDisconnectDeviceBinding((ConstraintLayout) rootView, btnForget,
          ivCastTo, ivDevice, ivIconDevice, rlInfoMedia, tvDescDevice, tvNameDevice);
    }
    // getResourceName converts the int id into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message holds the full resource
    // name, such as "com.altador.casttv:id/btnForget".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
