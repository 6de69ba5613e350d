// Stand-in for com.google.android.gms.ads.AdListener (play-services-ads is not to be had here): no ad event
// ever happens, since no ad fills.
package com.google.android.gms.ads;

public abstract class AdListener {
}
