// Stand-in for com.google.android.gms.ads.nativead.MediaView (play-services-ads is not to be had here): the
// plain frame a native ad's main image or video would go in.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
  public MediaView(Context context) {
    super(context);
  }

  public MediaView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
