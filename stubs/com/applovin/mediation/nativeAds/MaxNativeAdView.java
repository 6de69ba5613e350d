// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView (AppLovin MAX is not to be had here): a plain
// frame holding the binder's layout, whose asset views it finds by the binder's ids. No ad ever fills, so they
// stay empty.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
  private final View titleTextView;
  private final View bodyTextView;
  private final View starRatingContentViewGroup;
  private final View advertiserTextView;
  private final View iconImageView;
  private final View mediaContentViewGroup;
  private final View optionsContentViewGroup;
  private final View callToActionButton;

  public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
    super(context);
    LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    titleTextView = findViewById(binder.titleTextViewId);
    bodyTextView = findViewById(binder.bodyTextViewId);
    starRatingContentViewGroup = findViewById(binder.starRatingContentViewGroupId);
    advertiserTextView = findViewById(binder.advertiserTextViewId);
    iconImageView = findViewById(binder.iconImageViewId);
    mediaContentViewGroup = findViewById(binder.mediaContentViewGroupId);
    optionsContentViewGroup = findViewById(binder.optionsContentViewGroupId);
    callToActionButton = findViewById(binder.callToActionButtonId);
  }

  /**
   * Returns a plain View, as every getter here does, while the AppLovin class returns typed views
   * such as TextView, ImageView and Button.
   */
  public View getTitleTextView() {
    return titleTextView;
  }

  public View getBodyTextView() {
    return bodyTextView;
  }

  public View getStarRatingContentViewGroup() {
    return starRatingContentViewGroup;
  }

  public View getAdvertiserTextView() {
    return advertiserTextView;
  }

  public View getIconImageView() {
    return iconImageView;
  }

  public View getMediaContentViewGroup() {
    return mediaContentViewGroup;
  }

  public View getOptionsContentViewGroup() {
    return optionsContentViewGroup;
  }

  public View getCallToActionButton() {
    return callToActionButton;
  }
}
