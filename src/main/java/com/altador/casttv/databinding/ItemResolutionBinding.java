/*
 * Holds the four required views of one resolution list row under a RelativeLayout root. The
 * inflate overloads create R.layout.item_resolution and pass it to bind. bind checks the ids in a
 * fixed order and either returns the filled holder or throws, naming the first missing view. The
 * holder keeps no other state, and getRoot returns the row's root.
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

/**
 * Holds the views of R.layout.item_resolution: the thumbnail, the title, the height and the
 * extension of one video link.
 */
public final class ItemResolutionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivMedia;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvExtension;

  @NonNull
  public final TextView tvUnit;

  private ItemResolutionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivMedia, @NonNull TextView tvDesc,
      @NonNull TextView tvExtension, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivMedia = ivMedia;
    this.tvDesc = tvDesc;
    this.tvExtension = tvExtension;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemResolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that parent only provides layout parameters. addView runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_resolution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResolutionBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run in the order iv_media, tv_desc, tv_extension, tv_unit; if several views are
    // absent, only the first one is reported.
    missingId: {
      id = R.id.iv_media;
      AppCompatImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_extension;
      TextView tvExtension = ViewBindings.findChildViewById(rootView, id);
      if (tvExtension == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout for this cast to succeed; any other root type throws
      // ClassCastException instead of the missing-id error.
      return new ItemResolutionBinding((RelativeLayout) rootView, ivMedia, tvDesc, tvExtension,
          tvUnit);
    }
    // Example: if tv_extension is absent, the two lookups before it succeed, id was last set to
    // R.id.tv_extension, and that id's resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
