// Stand-in for com.library.ads.admob.native_ads.TemplateView (the ads library is not to be had here): a plain
// frame holding an empty NativeAdView; no ad ever fills, so nothing is shown in it.
package com.library.ads.admob.native_ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class TemplateView extends FrameLayout {
  private final NativeAdView nativeAdView;

  public TemplateView(Context context) {
    this(context, null);
  }

  public TemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    nativeAdView = new NativeAdView(context);
    addView(nativeAdView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
  }

  public NativeAdView getNativeAdView() {
    return nativeAdView;
  }

  public void setStyles(NativeTemplateStyle styles) {
    if (styles.getMainBackgroundDrawable() != null) {
      nativeAdView.setBackground(styles.getMainBackgroundDrawable());
    }
  }

  public void setNativeAd(NativeAd nativeAd) {
    nativeAdView.setNativeAd(nativeAd);
  }

  public void destroyNativeAd() {
    nativeAdView.setNativeAd(null);
  }
}
