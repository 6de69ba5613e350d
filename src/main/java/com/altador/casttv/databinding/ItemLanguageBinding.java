/*
 * Inflates the item_language layout and binds its ConstraintLayout root together with a flag image
 * view and a name text view. inflate hands the new tree to bind. bind builds the binding only when
 * both children are found and otherwise throws a NullPointerException naming the missing id.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.casttv.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlagLanguage;

  @NonNull
  public final AppCompatTextView tvNameLanguage;

  private ItemLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFlagLanguage, @NonNull AppCompatTextView tvNameLanguage) {
    this.rootView = rootView;
    this.ivFlagLanguage = ivFlagLanguage;
    this.tvNameLanguage = tvNameLanguage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_flag_language;
      AppCompatImageView ivFlagLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagLanguage == null) {
        break missingId;
      }

      id = R.id.tv_name_language;
      AppCompatTextView tvNameLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLanguage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout. A missing child is reported first, since the lookups run before the
      // cast.
      return new ItemLanguageBinding((ConstraintLayout) rootView, ivFlagLanguage, tvNameLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
