// Stand-in for the ad service's AdRequest (no ad service is served here): carries nothing.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
