/*
 * Inflates the item_folder_media layout and wraps its RelativeLayout root and four children found
 * by id: a CardView, two image views and a TextView. The tree can come from inflate or be passed
 * straight to bind. Either way, bind checks each child in order and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.casttv.R;

public final class ItemFolderMediaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView avatarFolder;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final AppCompatImageView ivThumbMedia;

  @NonNull
  public final TextView tvNameFolder;

  /**
   * Private; bind supplies these arguments only after all four lookups have returned non-null
   * views.
   */
  private ItemFolderMediaBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView avatarFolder, @NonNull AppCompatImageView ivChecked,
      @NonNull AppCompatImageView ivThumbMedia, @NonNull TextView tvNameFolder) {
    this.rootView = rootView;
    this.avatarFolder = avatarFolder;
    this.ivChecked = ivChecked;
    this.ivThumbMedia = ivThumbMedia;
    this.tvNameFolder = tvNameFolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFolderMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFolderMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root instead of the parent, which is
    // what bind needs; attaching is handled separately.
    View root = inflater.inflate(R.layout.item_folder_media, parent, false);
    // A true flag with a null parent throws here, so attaching needs a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFolderMediaBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.avatarFolder;
      CardView avatarFolder = ViewBindings.findChildViewById(rootView, id);
      if (avatarFolder == null) {
        break missingId;
      }

      id = R.id.ivChecked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivThumbMedia;
      AppCompatImageView ivThumbMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbMedia == null) {
        break missingId;
      }

      id = R.id.tvNameFolder;
      TextView tvNameFolder = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFolder == null) {
        break missingId;
      }

      return new ItemFolderMediaBinding((RelativeLayout) rootView, avatarFolder, ivChecked,
          ivThumbMedia, tvNameFolder);
    }
    // With avatarFolder missing, for example, the message ends with its resource name in the
    // package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
