/*
 * Exposes typed, final references to the seventeen named views of the activity_video_cast layout:
 * a toolbar, a card holding a VideoView, progress and total time text views, a RelativeLayout, a
 * seek bar, a LinearLayout, eight AppCompatImageView buttons and a frame layout. It has the same
 * fields as ActivityPreviewVideoBinding plus btnMinus, btnPlus, btnStop, btnVolume and
 * controlVideoPreview. Every inflate and bind variant reaches ViewDataBinding with
 * R.layout.activity_video_cast. ActivityVideoCastBindingImpl then hands each view it finds to the
 * protected constructor, which stores it once.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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

public abstract class ActivityVideoCastBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adFrame;

  /**
   * Filled from slot 13 of the array that ActivityVideoCastBindingImpl builds. btnPlus (15),
   * btnVolume (14) and btnStop (16) below come from their own slots the same way.
   */
  @NonNull
  public final AppCompatImageView btnMinus;

  @NonNull
  public final AppCompatImageView btnNext;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView btnPlus;

  @NonNull
  public final AppCompatImageView btnPrevious;

  @NonNull
  public final AppCompatImageView btnRepeat;

  @NonNull
  public final AppCompatImageView btnStop;

  @NonNull
  public final AppCompatImageView btnVolume;

  @NonNull
  public final MaterialCardView cardVideoView;

  /**
   * The only LinearLayout here, taken from slot 8.
   */
  @NonNull
  public final LinearLayout controlVideoPreview;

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
   * Eight parameters share AppCompatImageView and two share TextView, so the subclass must pass
   * views in this alphabetical order. Swapping btnPlus for btnPlay would still compile but bind
   * the wrong button.
   */
  protected ActivityVideoCastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adFrame, AppCompatImageView btnMinus, AppCompatImageView btnNext,
      AppCompatImageView btnPlay, AppCompatImageView btnPlus, AppCompatImageView btnPrevious,
      AppCompatImageView btnRepeat, AppCompatImageView btnStop, AppCompatImageView btnVolume,
      MaterialCardView cardVideoView, LinearLayout controlVideoPreview, RelativeLayout layoutTime,
      AppCompatSeekBar seekBarVideo, MaterialToolbar toolbar, TextView tvProgressTime,
      TextView tvTotalTime, VideoView videoView) {
    // _localFieldCount is the number of observable fields ViewDataBinding tracks;
    // ActivityVideoCastBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.adFrame = adFrame;
    this.btnMinus = btnMinus;
    this.btnNext = btnNext;
    this.btnPlay = btnPlay;
    this.btnPlus = btnPlus;
    this.btnPrevious = btnPrevious;
    this.btnRepeat = btnRepeat;
    this.btnStop = btnStop;
    this.btnVolume = btnVolume;
    this.cardVideoView = cardVideoView;
    this.controlVideoPreview = controlVideoPreview;
    this.layoutTime = layoutTime;
    this.seekBarVideo = seekBarVideo;
    this.toolbar = toolbar;
    this.tvProgressTime = tvProgressTime;
    this.tvTotalTime = tvTotalTime;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityVideoCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which is null if the app never set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_video_cast under root, attaching it only when attachToRoot
    // is true, and returns the binding for the new view.
    return ViewDataBinding.<ActivityVideoCastBinding>inflateInternal(inflater, R.layout.activity_video_cast, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVideoCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the view comes back detached.
    return ViewDataBinding.<ActivityVideoCastBinding>inflateInternal(inflater, R.layout.activity_video_cast, null, false, component);
  }

  public static ActivityVideoCastBinding bind(@NonNull View view) {
    // Use when the view already exists, for example after setContentView, instead of inflating a
    // second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoCastBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_video_cast.
    return (ActivityVideoCastBinding)bind(component, view, R.layout.activity_video_cast);
  }
}
