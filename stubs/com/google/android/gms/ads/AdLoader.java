// Stand-in for com.google.android.gms.ads.AdLoader (play-services-ads is not to be had here): loading never
// fills, so the native ad listener never runs.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
  private AdLoader() {
  }

  public void loadAd(AdRequest adRequest) {
  }

  public static class Builder {
    public Builder(Context context, String adUnitId) {
    }

    public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
      return this;
    }

    public Builder withAdListener(AdListener listener) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader();
    }
  }
}
