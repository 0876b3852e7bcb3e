// Stand-in for the ad service's interstitial: a load is reported later through the main looper,
// as the real service does; show() opens the ad and then closes it, and it must be loaded again.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

class InterstitialAd(context: Context?) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set
    private val handler = Handler(Looper.getMainLooper())

    fun loadAd(request: AdRequest) {
        // Every load succeeds here, unlike the real service, which can report onAdFailedToLoad.
        handler.post {
            isLoaded = true
            adListener?.onAdLoaded()
        }
    }

    fun show() {
        if (!isLoaded) return
        isLoaded = false
        adListener?.onAdOpened()
        handler.post { adListener?.onAdClosed() }
    }
}
