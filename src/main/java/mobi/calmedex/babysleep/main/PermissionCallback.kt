/*
 * Receives Dexter's single-permission result. A grant opens the record screen through
 * PermissionHelper, and a denial does nothing here.
 */
package mobi.calmedex.babysleep.main

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/** Dexter's answer for RECORD_AUDIO; a denial is shown by the dialog listener beside it. */
class PermissionCallback(private val helper: PermissionHelper) : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        helper.request()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {}

    /**
     * Continuing the token makes Dexter go on with the system request instead of waiting for an
     * answer to the rationale.
     */
    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
