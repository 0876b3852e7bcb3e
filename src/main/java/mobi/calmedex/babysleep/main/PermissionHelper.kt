/*
 * Starts RecordActivity for a result with request code 222, the code under which the record
 * screen's outcome returns.
 */
package mobi.calmedex.babysleep.main

import android.content.Intent
import app.sleep.core.record.RecordActivity

/** Opens the record screen once RECORD_AUDIO is granted; its result comes back for request 222. */
class PermissionHelper(val activity: MainActivity) {
    fun request() {
        activity.startActivityForResult(Intent(activity, RecordActivity::class.java), 222)
    }
}
