/*
 * Gives typed access to the bottom_sheet_resolution_youtube layout through plain view binding: a
 * close image, a RecyclerView and a TextView under a LinearLayoutCompat root. Both inflate
 * overloads end in bind. bind looks up the three views in order and either builds the binding or
 * throws a NullPointerException naming the first missing id. The private constructor means every
 * instance has all three views present.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.casttv.R;

public final class BottomSheetResolutionYoutubeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final RecyclerView rlResolution;

  @NonNull
  public final TextView tvResolution;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private BottomSheetResolutionYoutubeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView btnClose, @NonNull RecyclerView rlResolution,
      @NonNull TextView tvResolution) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rlResolution = rlResolution;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the root passed to bind, typed as LinearLayoutCompat rather than a generic View.
    return rootView;
  }

  @NonNull
  public static BottomSheetResolutionYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetResolutionYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so root is always the layout itself.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_resolution_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetResolutionYoutubeBinding bind(@NonNull View rootView) {
    // Looks up each required view; id holds the first one that is missing.
    int id;
    // Breaking out of this block skips the return, leaving id set to the first view that was not
    // found.
    missingId: {
      // The ids here are snake_case (btn_close, rl_resolution, tv_resolution) while the fields are
      // camelCase. The lookup depends only on the R.id names.
      id = R.id.btn_close;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rl_resolution;
      RecyclerView rlResolution = ViewBindings.findChildViewById(rootView, id);
      if (rlResolution == null) {
        break missingId;
      }

      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; another root type throws
      // ClassCastException.
      return new BottomSheetResolutionYoutubeBinding((LinearLayoutCompat) rootView, btnClose,
          rlResolution, tvResolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without tv_resolution yields a message ending in ":id/tv_resolution".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
