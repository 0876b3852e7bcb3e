/*
 * Exercises recording from the grid's microphone tile through to the grid's contents: saving,
 * cancelling, unmounted storage, Dexter's permission flow and removal by long press. Files are
 * made directly in the directory RecordFragment writes to. The record screen is built from the
 * intent MainActivity starts, and its result is fed back to MainActivity.
 */
package mobi.calmedex.babysleep.main

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.recording.Recording
import app.model.recording.RecordingType
import app.sleep.core.record.RecordActivity
import com.karumi.dexter.DexterActivity
import mobi.calmedex.babysleep.R
import mobi.calmedex.babysleep.player.service.MediaPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordingsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * RecordFragment lists and writes to this same directory, so the files made here decide the
     * next number.
     */
    private val dir = ContextCompat.getDataDir(app)!!
    private lateinit var activity: MainActivity

    private fun open() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun grid() = activity.findViewById<RecyclerView>(R.id.recyclerView)

    private fun recordings() = (grid().adapter as MusicAdapter).items
        .filterIsInstance<Recording>().filter { it.type == RecordingType.AUDIO }.map { it.name }

    /** Scrolls the tile of the first item of this type into view and returns it. */
    private fun tile(type: RecordingType): View {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, hence the
        // scroll and idle before it.
        val position = (grid().adapter as MusicAdapter).items.indexOfFirst { it is Recording && it.type == type }
        grid().scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return grid().findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the microphone, opens the record screen it asks for and presses one of its buttons. */
    private fun record(button: Int): Int {
        // Mounted storage and a granted permission skip the toast and Dexter, so the tap leads
        // straight to request 222.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tile(RecordingType.ICON).performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(222, request.requestCode)
        // Setting up the screen runs onStart, which creates the next numbered file before any
        // button is pressed.
        val screen = Robolectric.buildActivity(RecordActivity::class.java, request.intent).setup().get()
        // Both callers create 2.aac first, so the new recording is 3.aac.
        assertTrue(File(dir, "3.aac").exists())
        screen.findViewById<View>(button).performClick()
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen).resultCode
        // Hands the record screen's result back to MainActivity for the original request.
        shadowOf(activity).receiveResult(request.intent, result, null)
        return result
    }

    @Test
    fun saveAddsTheNextNumberAndPlaybackPausesFirst() {
        File(dir, "2.aac").createNewFile()
        open()
        // Marking playback as playing makes the record tap send PAUSE to the service, which is
        // checked next.
        activity.playbackStatus = MediaPlayerService.STATUS.PLAYING
        assertEquals(Activity.RESULT_OK, record(R.id.btnSave))
        val pause = shadowOf(app).nextStartedService
        assertEquals(MediaPlayerService.ACTION.PAUSE, pause.getSerializableExtra("ACTION"))
        // The saved 3 comes before the existing 2.
        assertEquals(listOf("3", "2"), recordings())
    }

    @Test
    fun cancelLeavesNoFile() {
        File(dir, "2.aac").createNewFile()
        open()
        assertEquals(Activity.RESULT_CANCELED, record(R.id.btnCancel))
        // ClickHandler deleted the file, so the grid keeps only 2.
        assertFalse(File(dir, "3.aac").exists())
        assertEquals(listOf("2"), recordings())
    }

    @Test
    fun unmountedStorageShowsTheToastAndOpensNothing() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED)
        open()
        tile(RecordingType.ICON).performClick()
        assertEquals(app.getString(R.string.permission_external_storage_is_not_accessible), ShadowToast.getTextOfLatestToast())
        // No activity at all is started, neither Dexter nor the record screen.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Taps the microphone without the permission and answers Dexter's request. */
    private fun askDexter(answer: Int) {
        tile(RecordingType.ICON).performClick()
        // Without the permission, the tap starts Dexter's activity, which is built here so it can
        // issue its system request.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(dexter).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        // The grant is recorded before answering, so any later permission check agrees with the
        // answer.
        if (answer == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(answer))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What was started for request 222, beside Dexter's own permission request. */
    private fun recordScreens() = generateSequence { shadowOf(activity).nextStartedActivityForResult }
        .filter { it.requestCode == 222 }.map { it.intent.component!!.className }.toList()

    @Test
    fun dexterDenialShowsTheDialogAndAGrantOpensTheRecordScreen() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        open()
        // A denial shows the permission dialog and starts nothing for request 222.
        askDexter(PackageManager.PERMISSION_DENIED)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(app.getString(R.string.permission_record_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertEquals(emptyList<String>(), recordScreens())

        // A second tap that is granted reaches PermissionCallback and opens exactly one record
        // screen.
        askDexter(PackageManager.PERMISSION_GRANTED)
        assertEquals(listOf(RecordActivity::class.java.name), recordScreens())
    }

    private fun longPress(type: RecordingType, answer: Int) {
        // Only an AUDIO tile consumes the long press and opens the remove dialog.
        assertTrue(tile(type).performLongClick())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(answer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun longPressRemovesARecordingOnYesOnly() {
        File(dir, "1.aac").createNewFile()
        File(dir, "2.aac").createNewFile()
        open()
        // The first AUDIO tile is 2, the highest number, and answering No keeps both files.
        longPress(RecordingType.AUDIO, DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("2", "1"), recordings())

        // Yes deletes 2.aac, and the reloaded grid lists only 1.
        longPress(RecordingType.AUDIO, DialogInterface.BUTTON_POSITIVE)
        assertFalse(File(dir, "2.aac").exists())
        assertEquals(listOf("1"), recordings())

        val dialog = ShadowDialog.getLatestDialog()
        // A RAW tile's long press returns false and leaves the latest dialog unchanged.
        assertFalse(tile(RecordingType.RAW).performLongClick())
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }
}
