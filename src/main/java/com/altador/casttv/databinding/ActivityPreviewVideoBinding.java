/*
 * Gives typed, final references to the twelve named views of the activity_preview_video layout: a
 * toolbar, a card holding a VideoView, progress and total time text views, a seek bar, repeat,
 * previous, play and next image buttons, a RelativeLayout and a frame layout. Each static inflate
 * and bind method ends in a ViewDataBinding call with R.layout.activity_preview_video, and
 * ViewDataBinding returns the binding for that layout. A subclass such as
 * ActivityPreviewVideoBindingImpl finds each view and passes it to the protected constructor,
 * which stores it once. Callers then read the public fields directly.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.altador.casttv.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public abstract class ActivityPreviewVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adFrame;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView btnPrevious;

  @NonNull
  public final AppCompatImageView btnRepeat;

  @NonNull
  public final MaterialCardView cardVideoView;

  @NonNull
  public final RelativeLayout layoutTime;

  @NonNull
  public final AppCompatSeekBar seekBarVideo;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvProgressTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameters come in alphabetical field order, not layout order. Four share AppCompatImageView
   * and two share TextView, so a subclass that swaps two of them still compiles but binds the
   * wrong view.
   */
  protected ActivityPreviewVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, AppCompatImageView btnNext, AppCompatImageView btnPlay,
      AppCompatImageView btnPrevious, AppCompatImageView btnRepeat, MaterialCardView cardVideoView,
      RelativeLayout layoutTime, AppCompatSeekBar seekBarVideo, MaterialToolbar toolbar,
      TextView tvProgressTime, TextView tvTotalTime, VideoView videoView) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks for this binding;
    // ActivityPreviewVideoBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPrevious = btnPrevious;
    this.btnRepeat = btnRepeat;
    this.cardVideoView = cardVideoView;
    this.layoutTime = layoutTime;
    this.seekBarVideo = seekBarVideo;
    this.toolbar = toolbar;
    this.tvProgressTime = tvProgressTime;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_preview_video under root, attaching it only when
    // attachToRoot is true, and returns the binding for the new view.
    return ViewDataBinding.<ActivityPreviewVideoBinding>inflateInternal(inflater, R.layout.activity_preview_video, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPreviewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the view comes back detached and gets no layout
    // params from a parent.
    return ViewDataBinding.<ActivityPreviewVideoBinding>inflateInternal(inflater, R.layout.activity_preview_video, null, false, component);
  }

  public static ActivityPreviewVideoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, for example after setContentView, instead of
    // inflating a second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPreviewVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_preview_video.
    return (ActivityPreviewVideoBinding)bind(component, view, R.layout.activity_preview_video);
  }
}
