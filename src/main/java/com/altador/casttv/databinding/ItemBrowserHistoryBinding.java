/*
 * Inflates the item_browser_history layout and exposes its RelativeLayout root and six child views
 * as typed public fields. inflate creates the view tree and hands it to bind. bind looks up each
 * child in a fixed order and only builds an instance when all six are present, so every field is
 * non-null afterwards. When one is absent, bind throws a NullPointerException whose message
 * carries that view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.casttv.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemBrowserHistoryBinding implements ViewBinding {
  /**
   * Returned by getRoot; the other fields all point to views found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardIconWebsite;

  @NonNull
  public final AppCompatImageView icDeleteItem;

  @NonNull
  public final AppCompatImageView ivCheckBox;

  @NonNull
  public final AppCompatImageView ivWebsite;

  @NonNull
  public final TextView tvDescWebsite;

  @NonNull
  public final TextView tvNameWebsite;

  private ItemBrowserHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView cardIconWebsite, @NonNull AppCompatImageView icDeleteItem,
      @NonNull AppCompatImageView ivCheckBox, @NonNull AppCompatImageView ivWebsite,
      @NonNull TextView tvDescWebsite, @NonNull TextView tvNameWebsite) {
    this.rootView = rootView;
    this.cardIconWebsite = cardIconWebsite;
    this.icDeleteItem = icDeleteItem;
    this.ivCheckBox = ivCheckBox;
    this.ivWebsite = ivWebsite;
    this.tvDescWebsite = tvDescWebsite;
    this.tvNameWebsite = tvNameWebsite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with no parent and no attaching, so the root's layout params are not
   * taken from any container.
   */
  @NonNull
  public static ItemBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here so the returned view is the layout root. Attaching, when
    // requested, is done by addView below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_browser_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowserHistoryBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Every lookup that returns null breaks out with id still set to that lookup's id, skipping
    // the constructor.
    missingId: {
      id = R.id.cardIconWebsite;
      MaterialCardView cardIconWebsite = ViewBindings.findChildViewById(rootView, id);
      if (cardIconWebsite == null) {
        break missingId;
      }

      id = R.id.icDeleteItem;
      AppCompatImageView icDeleteItem = ViewBindings.findChildViewById(rootView, id);
      if (icDeleteItem == null) {
        break missingId;
      }

      id = R.id.ivCheckBox;
      AppCompatImageView ivCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckBox == null) {
        break missingId;
      }

      id = R.id.ivWebsite;
      AppCompatImageView ivWebsite = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsite == null) {
        break missingId;
      }

      id = R.id.tvDescWebsite;
      TextView tvDescWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvDescWebsite == null) {
        break missingId;
      }

      id = R.id.tvNameWebsite;
      TextView tvNameWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWebsite == null) {
        break missingId;
      }

      return new ItemBrowserHistoryBinding((RelativeLayout) rootView, cardIconWebsite, icDeleteItem,
          ivCheckBox, ivWebsite, tvDescWebsite, tvNameWebsite);
    }
    // If several views are missing, only the first in lookup order is named: with both ivCheckBox
    // and tvNameWebsite absent, the message names ivCheckBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
