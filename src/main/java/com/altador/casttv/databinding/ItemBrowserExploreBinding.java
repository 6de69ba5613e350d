/*
 * Inflates the item_browser_explore layout and binds its root RelativeLayout plus three children
 * found by id into public final fields. Both inflate overloads end in bind, which also works on an
 * already inflated view and is the only caller of the private constructor. A missing child stops
 * bind with a NullPointerException naming that id.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.casttv.R;

public final class ItemBrowserExploreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivWeb;

  @NonNull
  public final LinearLayout llItem;

  /**
   * Holds the root itself, the same instance getRoot returns, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView titleWeb;

  private ItemBrowserExploreBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivWeb, @NonNull LinearLayout llItem,
      @NonNull RelativeLayout rlRoot, @NonNull TextView titleWeb) {
    this.rootView = rootView;
    this.ivWeb = ivWeb;
    this.llItem = llItem;
    this.rlRoot = rlRoot;
    this.titleWeb = titleWeb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowserExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowserExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from it
    // without adding the view, so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.item_browser_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowserExploreBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_web;
      AppCompatImageView ivWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivWeb == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      // No id check here: the root is taken as it is, and a root that is not a RelativeLayout
      // fails with ClassCastException rather than with the missing-view error.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.titleWeb;
      TextView titleWeb = ViewBindings.findChildViewById(rootView, id);
      if (titleWeb == null) {
        break missingId;
      }

      return new ItemBrowserExploreBinding((RelativeLayout) rootView, ivWeb, llItem, rlRoot,
          titleWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
