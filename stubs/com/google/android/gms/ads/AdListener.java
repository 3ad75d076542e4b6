/*
 * Stand-in for the ads SDK (not served here): the listener that InterstitialAd calls once its ad
 * has loaded.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }
}
