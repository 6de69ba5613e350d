// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads is not to be had here): a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  /** The given width; the height is 15% of the screen's height in dp, kept between 50 and 90. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int screenHeight = Math.round(metrics.heightPixels / metrics.density);
    int height = Math.max(50, Math.min(90, Math.round(screenHeight * 0.15f)));
    return new AdSize(width, height);
  }
}
