/*
 * Inflates the item_audio layout and holds typed references to its root RelativeLayout and to the
 * five child views it looks up by id. Callers use either inflate overload, which ends in bind, or
 * call bind directly on a view inflated elsewhere. bind is the only path to the private
 * constructor. It checks every lookup, so a built instance never holds a null view, and a missing
 * id ends in a NullPointerException that names it.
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

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView ivDevice;

  @NonNull
  public final AppCompatImageView ivMedia;

  @NonNull
  public final AppCompatImageView ivMenu;

  /**
   * Same object as rootView and getRoot, since bind assigns the cast root here instead of looking
   * it up.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNameAudio;

  private ItemAudioBinding(@NonNull RelativeLayout rootView, @NonNull CardView ivDevice,
      @NonNull AppCompatImageView ivMedia, @NonNull AppCompatImageView ivMenu,
      @NonNull RelativeLayout root, @NonNull TextView tvDesc, @NonNull TextView tvNameAudio) {
    this.rootView = rootView;
    this.ivDevice = ivDevice;
    this.ivMedia = ivMedia;
    this.ivMenu = ivMenu;
    this.root = root;
    this.tvDesc = tvDesc;
    this.tvNameAudio = tvNameAudio;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false so that bind receives the layout root, not the
   * parent. Attaching is done by addView, which needs a non-null parent when attachToParent is
   * true.
   */
  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.ivDevice;
      CardView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_media;
      AppCompatImageView ivMedia = ViewBindings.findChildViewById(rootView, id);
      if (ivMedia == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      RelativeLayout root = (RelativeLayout) rootView;
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNameAudio;
      TextView tvNameAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvNameAudio == null) {
        break missingId;
      }

      return new ItemAudioBinding((RelativeLayout) rootView, ivDevice, ivMedia, ivMenu, root, tvDesc,
          tvNameAudio);
    }
    // Only the first missing view in lookup order is named: if iv_media and tv_desc are both
    // absent, the message names iv_media.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
