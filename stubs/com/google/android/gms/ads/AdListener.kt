// Stand-in for the ad service's AdListener: what InterstitialAd reports.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(errorCode: Int) {}
    open fun onAdLoaded() {}
    open fun onAdClosed() {}
    open fun onAdOpened() {}
    open fun onAdClicked() {}
}
