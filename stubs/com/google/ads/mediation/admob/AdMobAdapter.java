// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (play-services-ads is not to be had here): only the
// class is used, as the key of an ad request's network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
