/*
 * Runs on the dialog's positive button. The file is removed before the reload, so the rebuilt grid
 * no longer lists it; a recording without a file only triggers the reload.
 */
package mobi.calmedex.babysleep.main

import android.content.DialogInterface
import app.model.recording.Recording

/** The Yes of the remove dialog: deletes the recording's file and reloads the grid. */
class RemoveClickListener(private val activity: MainActivity, private val music: Recording) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        music.file?.delete()
        MainActivity.reloadItems(activity)
    }
}
