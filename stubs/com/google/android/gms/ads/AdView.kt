// Stand-in for the ad service's banner: a plain strip that says "Ad" once loaded.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class AdView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    /**
     * Unlike the real banner, nothing is fetched; the request is ignored and only the text
     * changes.
     */
    fun loadAd(request: AdRequest) {
        text = "Ad"
    }
}
