// Stand-in for com.library.ads.admob.native_ads.NativeTemplateStyle (the ads library is not to be had here):
// the look a TemplateView gives its ad view.
package com.library.ads.admob.native_ads;

import android.graphics.drawable.Drawable;

public class NativeTemplateStyle {
  private Drawable mainBackgroundDrawable;

  public Drawable getMainBackgroundDrawable() {
    return mainBackgroundDrawable;
  }

  public static class Builder {
    private final NativeTemplateStyle styles = new NativeTemplateStyle();

    public Builder withMainBackgroundDrawable(Drawable drawable) {
      styles.mainBackgroundDrawable = drawable;
      return this;
    }

    public NativeTemplateStyle build() {
      return styles;
    }
  }
}
