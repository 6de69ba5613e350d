/*
 * Holds typed, final references to the views of the activity_main layout and supplies static
 * factories that either inflate that layout or wrap a hierarchy that is already inflated. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_main. The short overloads fill in DataBindingUtil's default component. A
 * concrete subclass resolves each view from the inflated hierarchy and hands it to the protected
 * constructor, so all fields are set by the time a factory returns.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.altador.casttv.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.library.ads.admob.native_ads.TemplateView;

/**
 * The class is abstract because it only declares the view fields and factories. The factories
 * return the concrete subclass the data binding library creates for activity_main, and the bind
 * path casts that result back to this type.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout audio;

  @NonNull
  public final AppCompatTextView btnGuide;

  @NonNull
  public final RelativeLayout castMedia;

  @NonNull
  public final RelativeLayout castWeb;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final AppCompatTextView descCastMedia;

  @NonNull
  public final AppCompatTextView descCastWeb;

  @NonNull
  public final AppCompatTextView descScreenMirroring;

  @NonNull
  public final AppCompatTextView descTapToConnect;

  @NonNull
  public final RelativeLayout google;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final AppCompatImageView ivGoogle;

  @NonNull
  public final AppCompatImageView ivMoreWeb;

  @NonNull
  public final AppCompatImageView ivPhotos;

  @NonNull
  public final AppCompatImageView ivScreenMirroring;

  @NonNull
  public final AppCompatImageView ivTapToConnect;

  @NonNull
  public final AppCompatImageView ivVideos;

  @NonNull
  public final AppCompatImageView ivYoutube;

  @NonNull
  public final RelativeLayout layoutNativeAdView;

  @NonNull
  public final LottieAnimationView lottieCasting;

  @NonNull
  public final RelativeLayout moreWeb;

  @NonNull
  public final TemplateView nativeAdView;

  @NonNull
  public final RelativeLayout photos;

  @NonNull
  public final RelativeLayout screenMirroring;

  @NonNull
  public final RelativeLayout tapToConnect;

  @NonNull
  public final AppCompatTextView titleCastMedia;

  @NonNull
  public final AppCompatTextView titleCastWeb;

  @NonNull
  public final AppCompatTextView titleScreenMirroring;

  @NonNull
  public final AppCompatTextView titleTapToConnect;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final RelativeLayout videos;

  @NonNull
  public final RelativeLayout youtube;

  /**
   * Parameters follow the same alphabetical order as the fields, and a subclass must pass views in
   * exactly this order. Many parameters share a type (RelativeLayout, AppCompatTextView,
   * AppCompatImageView), so a swapped argument still compiles but binds the wrong view.
   * _localFieldCount is the number of observable fields the superclass tracks.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RelativeLayout audio, AppCompatTextView btnGuide,
      RelativeLayout castMedia, RelativeLayout castWeb, CoordinatorLayout container,
      AppCompatTextView descCastMedia, AppCompatTextView descCastWeb,
      AppCompatTextView descScreenMirroring, AppCompatTextView descTapToConnect,
      RelativeLayout google, FrameLayout iconContainer, AppCompatImageView ivAudio,
      AppCompatImageView ivGoogle, AppCompatImageView ivMoreWeb, AppCompatImageView ivPhotos,
      AppCompatImageView ivScreenMirroring, AppCompatImageView ivTapToConnect,
      AppCompatImageView ivVideos, AppCompatImageView ivYoutube, RelativeLayout layoutNativeAdView,
      LottieAnimationView lottieCasting, RelativeLayout moreWeb, TemplateView nativeAdView,
      RelativeLayout photos, RelativeLayout screenMirroring, RelativeLayout tapToConnect,
      AppCompatTextView titleCastMedia, AppCompatTextView titleCastWeb,
      AppCompatTextView titleScreenMirroring, AppCompatTextView titleTapToConnect,
      MaterialToolbar toolbar, RelativeLayout videos, RelativeLayout youtube) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.audio = audio;
    this.btnGuide = btnGuide;
    this.castMedia = castMedia;
    this.castWeb = castWeb;
    this.container = container;
    this.descCastMedia = descCastMedia;
    this.descCastWeb = descCastWeb;
    this.descScreenMirroring = descScreenMirroring;
    this.descTapToConnect = descTapToConnect;
    this.google = google;
    this.iconContainer = iconContainer;
    this.ivAudio = ivAudio;
    this.ivGoogle = ivGoogle;
    this.ivMoreWeb = ivMoreWeb;
    this.ivPhotos = ivPhotos;
    this.ivScreenMirroring = ivScreenMirroring;
    this.ivTapToConnect = ivTapToConnect;
    this.ivVideos = ivVideos;
    this.ivYoutube = ivYoutube;
    this.layoutNativeAdView = layoutNativeAdView;
    this.lottieCasting = lottieCasting;
    this.moreWeb = moreWeb;
    this.nativeAdView = nativeAdView;
    this.photos = photos;
    this.screenMirroring = screenMirroring;
    this.tapToConnect = tapToConnect;
    this.titleCastMedia = titleCastMedia;
    this.titleCastWeb = titleCastWeb;
    this.titleScreenMirroring = titleScreenMirroring;
    this.titleTapToConnect = titleTapToConnect;
    this.toolbar = toolbar;
    this.videos = videos;
    this.youtube = youtube;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated hierarchy is added to
   * root. Otherwise root, which may be null, only supplies layout parameters.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that takes an explicit component and passes it to inflateInternal unchanged,
   * together with the layout ID.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no container layout parameters. The caller must
   * attach it, for example by passing getRoot() to setContentView.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so this form never attaches the view, whatever component is
   * given.
   */
  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_main, using the default component. The
   * view must be that layout's root.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout ID tells the library which binding class to create for the view, and the result is
   * cast back to this type.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
