// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads is not to be had here): no ad ever
// fills, so the request carries nothing.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
  private AdRequest() {
  }

  public static class Builder {
    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
      return this;
    }

    public AdRequest build() {
      return new AdRequest();
    }
  }
}
