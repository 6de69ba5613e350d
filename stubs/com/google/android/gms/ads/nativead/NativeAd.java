// Stand-in for com.google.android.gms.ads.nativead.NativeAd (play-services-ads is not to be had here): the
// assets of a native ad. No ad ever fills, so no instance comes from the ad service.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
  public abstract String getHeadline();

  public abstract String getBody();

  public abstract String getCallToAction();

  public abstract String getStore();

  public abstract String getAdvertiser();

  public abstract Double getStarRating();

  public abstract Image getIcon();

  public abstract static class Image {
    public abstract Drawable getDrawable();
  }

  public interface OnNativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd nativeAd);
  }
}
