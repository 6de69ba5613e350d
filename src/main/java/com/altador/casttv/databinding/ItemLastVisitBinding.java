/*
 * Inflates the item_last_visit layout and binds its RelativeLayout root and six children by id. It
 * uses the same ids and view types as ItemBrowserHistoryBinding but a different layout. Either
 * inflate overload produces the view tree and passes it to bind, which is the sole caller of the
 * private constructor and calls it only when all six lookups succeed. A missing child raises a
 * NullPointerException naming the first id not found.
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

public final class ItemLastVisitBinding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot; all other fields refer to views beneath it.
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

  private ItemLastVisitBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static ItemLastVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLastVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Since attachToRoot is false, the inflater returns the layout root. The addView below then
    // needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_last_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLastVisitBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // A null result at any step leaves id set to that view's id and jumps to the error path below.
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

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // RelativeLayout.
      return new ItemLastVisitBinding((RelativeLayout) rootView, cardIconWebsite, icDeleteItem,
          ivCheckBox, ivWebsite, tvDescWebsite, tvNameWebsite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
