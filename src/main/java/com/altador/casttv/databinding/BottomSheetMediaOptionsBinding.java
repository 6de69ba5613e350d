/*
 * Gives typed access to the twelve child views of the bottom_sheet_media_options layout through
 * plain view binding. Both inflate overloads end in bind, which looks each view up by id in
 * declaration order. bind builds the binding only when every lookup succeeds, and otherwise throws
 * a NullPointerException naming the first missing id. The instance only holds references; it
 * neither sets listeners nor changes the views, and getRoot returns the view given to bind, cast
 * to ConstraintLayout.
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

public final class BottomSheetMediaOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btnCast;

  @NonNull
  public final RelativeLayout btnDelete;

  @NonNull
  public final RelativeLayout btnView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivCastTo;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final CardView ivDevice;

  @NonNull
  public final AppCompatImageView ivMedia;

  @NonNull
  public final AppCompatImageView ivView;

  @NonNull
  public final RelativeLayout rlInfoMedia;

  @NonNull
  public final TextView tvDescMedia;

  @NonNull
  public final TextView tvNameMedia;

  /**
   * Private, so instances come only from bind. This guarantees that all twelve view fields and the
   * root are non-null.
   */
  private BottomSheetMediaOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btnCast, @NonNull RelativeLayout btnDelete,
      @NonNull RelativeLayout btnView, @NonNull View divider, @NonNull AppCompatImageView ivCastTo,
      @NonNull AppCompatImageView ivDelete, @NonNull CardView ivDevice,
      @NonNull AppCompatImageView ivMedia, @NonNull AppCompatImageView ivView,
      @NonNull RelativeLayout rlInfoMedia, @NonNull TextView tvDescMedia,
      @NonNull TextView tvNameMedia) {
    this.rootView = rootView;
    this.btnCast = btnCast;
    this.btnDelete = btnDelete;
    this.btnView = btnView;
    this.divider = divider;
    this.ivCastTo = ivCastTo;
    this.ivDelete = ivDelete;
    this.ivDevice = ivDevice;
    this.ivMedia = ivMedia;
    this.ivView = ivView;
    this.rlInfoMedia = rlInfoMedia;
    this.tvDescMedia = tvDescMedia;
    this.tvNameMedia = tvNameMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view passed to bind, not a new lookup.
    return rootView;
  }

  @NonNull
  public static BottomSheetMediaOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The root's layout_* attributes take effect only
    // once the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMediaOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root is the inflated layout and not parent.
    // attachToParent true needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.bottom_sheet_media_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMediaOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required view; id holds the first one that is missing.
    int id;
    // Each lookup sets id before searching. A break out of this block therefore leaves id naming
    // the first view that was absent.
    missingId: {
      id = R.id.btnCast;
      RelativeLayout btnCast = ViewBindings.findChildViewById(rootView, id);
      if (btnCast == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      RelativeLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnView;
      RelativeLayout btnView = ViewBindings.findChildViewById(rootView, id);
      if (btnView == null) {
        break missingId;
      }

      // divider is typed as plain View, so a view of any class with this id satisfies the lookup.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCastTo;
      AppCompatImageView ivCastTo = ViewBindings.findChildViewById(rootView, id);
      if (ivCastTo == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDevice;
      CardView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // The lookup uses the snake_case id R.id.iv_media, unlike the camelCase ids around it. A
      // layout view with the id ivMedia would not match.
      id = R.id.iv_media;
      AppCompatImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.ivView;
      AppCompatImageView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.rlInfoMedia;
      RelativeLayout rlInfoMedia = ViewBindings.findChildViewById(rootView, id);
      if (rlInfoMedia == null) {
        break missingId;
      }

      id = R.id.tvDescMedia;
      TextView tvDescMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvDescMedia == null) {
        break missingId;
      }

      id = R.id.tvNameMedia;
      TextView tvNameMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvNameMedia == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout.
      return new BottomSheetMediaOptionsBinding((ConstraintLayout) rootView, btnCast, btnDelete,
          btnView, divider, ivCastTo, ivDelete, ivDevice, ivMedia, ivView, rlInfoMedia, tvDescMedia,
          tvNameMedia);
    }
    // Example: if only tvNameMedia were absent, the eleven earlier lookups succeed, id ends as
    // R.id.tvNameMedia, and the message ends with ":id/tvNameMedia".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
