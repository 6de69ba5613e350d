/*
 * Collects the eight asset views of a native ad layout whose root is the Google Mobile Ads
 * NativeAdView. inflate creates R.layout.layout_admob_native_ads and passes the root to bind. bind
 * finds each asset by id in a fixed order and throws, naming the first one that is absent. Callers
 * read the assets from the public fields and the ad container from getRoot; the holder keeps no
 * other state.
 */
package com.altador.casttv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.altador.casttv.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of R.layout.layout_admob_native_ads, whose root is the NativeAdView the asset
 * views are registered on.
 */
public final class LayoutAdmobNativeAdsBinding implements ViewBinding {
  /**
   * Kept private and typed as NativeAdView so that getRoot returns it without a cast.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adNotificationView;

  @NonNull
  public final TextView body;

  @NonNull
  public final Button cta;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView primary;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView secondary;

  private LayoutAdmobNativeAdsBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adNotificationView, @NonNull TextView body, @NonNull Button cta,
      @NonNull ImageView icon, @NonNull MediaView mediaView, @NonNull TextView primary,
      @NonNull RatingBar ratingBar, @NonNull TextView secondary) {
    this.rootView = rootView;
    this.adNotificationView = adNotificationView;
    this.body = body;
    this.cta = cta;
    this.icon = icon;
    this.mediaView = mediaView;
    this.primary = primary;
    this.ratingBar = ratingBar;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdmobNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdmobNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent contributes only layout parameters here. Adding the view is a separate, optional
    // step, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_admob_native_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdmobNativeAdsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order: ad_notification_view, body, cta, icon, media_view, primary, rating_bar,
    // secondary. The first null breaks out with id naming that view, and the later ones are not
    // checked.
    missingId: {
      id = R.id.ad_notification_view;
      TextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
      if (adNotificationView == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.cta;
      Button cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The media view is required like every other asset; a layout variant without media_view
      // cannot be bound.
      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.primary;
      TextView primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.secondary;
      TextView secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      // rootView is cast to NativeAdView; any other root type throws ClassCastException rather
      // than the missing-id error.
      return new LayoutAdmobNativeAdsBinding((NativeAdView) rootView, adNotificationView, body,
          cta, icon, mediaView, primary, ratingBar, secondary);
    }
    // Example: a layout lacking rating_bar passes the first six lookups and stops at rating_bar.
    // The message then names R.id.rating_bar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
