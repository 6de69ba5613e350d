/*
 * Looks up and holds the views of one photo item: a FrameLayout root, a MaterialCardView and the
 * thumbnail image inside it. inflate creates the layout and hands it to bind. bind finds each
 * required child by id and fails at once with the resource name of the missing id. No state is
 * kept beyond the three view references.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.casttv.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of R.layout.item_photo: the card whose border marks the selected photo, and
 * the thumbnail inside it.
 */
public final class ItemPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  private ItemPhotoBinding(@NonNull FrameLayout rootView, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView ivPhoto) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only supplies layout parameters. The view is added below
    // only on request, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    // The label lets a failed lookup jump straight to the error code, with id still holding the id
    // that was missing.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type throws
      // ClassCastException.
      return new ItemPhotoBinding((FrameLayout) rootView, cardView, ivPhoto);
    }
    // Example: with no ivPhoto view, id holds R.id.ivPhoto and the message ends with that id's
    // full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
