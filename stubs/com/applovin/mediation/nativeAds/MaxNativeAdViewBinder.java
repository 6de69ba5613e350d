// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdViewBinder (AppLovin MAX is not to be had here): the
// layout of a MAX native ad view and the ids of its asset views.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
  public final int layoutResourceId;
  public final int titleTextViewId;
  public final int bodyTextViewId;
  public final int starRatingContentViewGroupId;
  public final int advertiserTextViewId;
  public final int iconImageViewId;
  public final int mediaContentViewGroupId;
  public final int optionsContentViewGroupId;
  public final int callToActionButtonId;

  private MaxNativeAdViewBinder(Builder builder) {
    this.layoutResourceId = builder.layoutResourceId;
    this.titleTextViewId = builder.titleTextViewId;
    this.bodyTextViewId = builder.bodyTextViewId;
    this.starRatingContentViewGroupId = builder.starRatingContentViewGroupId;
    this.advertiserTextViewId = builder.advertiserTextViewId;
    this.iconImageViewId = builder.iconImageViewId;
    this.mediaContentViewGroupId = builder.mediaContentViewGroupId;
    this.optionsContentViewGroupId = builder.optionsContentViewGroupId;
    this.callToActionButtonId = builder.callToActionButtonId;
  }

  public static class Builder {
    private final int layoutResourceId;
    private int titleTextViewId;
    private int bodyTextViewId;
    private int starRatingContentViewGroupId;
    private int advertiserTextViewId;
    private int iconImageViewId;
    private int mediaContentViewGroupId;
    private int optionsContentViewGroupId;
    private int callToActionButtonId;

    public Builder(int layoutResourceId) {
      this.layoutResourceId = layoutResourceId;
    }

    public Builder setTitleTextViewId(int id) {
      this.titleTextViewId = id;
      return this;
    }

    public Builder setBodyTextViewId(int id) {
      this.bodyTextViewId = id;
      return this;
    }

    public Builder setStarRatingContentViewGroupId(int id) {
      this.starRatingContentViewGroupId = id;
      return this;
    }

    public Builder setAdvertiserTextViewId(int id) {
      this.advertiserTextViewId = id;
      return this;
    }

    public Builder setIconImageViewId(int id) {
      this.iconImageViewId = id;
      return this;
    }

    public Builder setMediaContentViewGroupId(int id) {
      this.mediaContentViewGroupId = id;
      return this;
    }

    public Builder setOptionsContentViewGroupId(int id) {
      this.optionsContentViewGroupId = id;
      return this;
    }

    public Builder setCallToActionButtonId(int id) {
      this.callToActionButtonId = id;
      return this;
    }

    public MaxNativeAdViewBinder build() {
      return new MaxNativeAdViewBinder(this);
    }
  }
}
