/*
 * Drives MainActivity and MediaPlayerService together under Robolectric. Taps on tiles, the play
 * toggle, the volume bar and the sleep-timer sheet must start the service with the right actions,
 * and the screen must update from its broadcasts. Started services are handed by hand to one
 * service controller, and a receiver keeps the latest "message_from_mars" intent for assertions.
 */
package mobi.calmedex.babysleep.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import app.model.recording.Recording
import com.google.android.gms.ads.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import mobi.calmedex.babysleep.R
import mobi.calmedex.babysleep.player.service.MediaPlayerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlaybackTest {

    private lateinit var activity: MainActivity
    private lateinit var service: ServiceController<MediaPlayerService>
    private var update: Intent? = null

    @Before
    fun start() {
        // Every player reports a 60-second duration, which the tests later read back from the
        // broadcast.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The service is only created here; deliver hands it the start intents MainActivity
        // issues.
        service = Robolectric.buildService(MediaPlayerService::class.java).create()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                update = intent
            }
        }, IntentFilter("message_from_mars"))
    }

    /** Hands what MainActivity started to the one service, as the system does, and lets the main looper run. */
    private fun deliver() {
        while (true) {
            // Drains every queued start, so several intents from one tap reach the same service
            // instance in order and its state carries over between them.
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: break
            service.withIntent(intent).startCommand(0, 1)
        }
        // LocalBroadcastManager and the service's handler both run on the main looper, so idling
        // lets broadcasts and posted updates arrive.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Position 0 is the first header, so position 1 is the first sound tile.
     */
    private fun tap(position: Int) {
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        deliver()
    }

    private fun tile(position: Int) = (activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as MusicAdapter).items[position] as Recording

    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)

    private fun toggleIcon() = shadowOf(view<ImageButton>(R.id.playToggle).drawable).createdFromResId

    @Test
    fun tapPlaysTheSoundAndPinsItsTileAndAnotherTapSwitches() {
        tap(1)
        assertEquals(MediaPlayerService.State.PLAYING, service.get().state)
        // The 60,000 comes from the media info provider set in start.
        assertEquals(60_000, update!!.getIntExtra("duration", 0))
        assertEquals(View.VISIBLE, view<View>(R.id.controlLayout).visibility)
        assertTrue(tile(1).pinned)
        assertEquals(R.drawable.ic_pause, toggleIcon())

        tap(2)
        // The parcelled copy in the broadcast equals the tile, as RecordingTest requires for a
        // pinned copy.
        assertEquals(tile(2), update!!.getParcelableExtra<Recording>("music_track"))
        assertTrue(tile(2).pinned)
        assertFalse(tile(1).pinned)
    }

    @Test
    fun toggleLetsTheSoundPauseAndResume() {
        tap(1)
        view<View>(R.id.playToggle).performClick()
        deliver()
        assertEquals(MediaPlayerService.STATUS.PAUSE, activity.playbackStatus)
        assertEquals(R.drawable.ic_play, toggleIcon())
        // While paused the service sends duration 0, because it reads the player only while
        // PLAYING.
        assertEquals(0, update!!.getIntExtra("duration", 0))

        // This time the toggle sends PLAY without a sound, so the service resumes the same tile
        // rather than starting another.
        view<View>(R.id.playToggle).performClick()
        deliver()
        assertEquals(MediaPlayerService.STATUS.PLAYING, activity.playbackStatus)
        assertEquals(R.drawable.ic_pause, toggleIcon())
        assertEquals(60_000, update!!.getIntExtra("duration", 0))
        assertTrue(tile(1).pinned)
    }

    @Test
    fun barSetsTheMusicVolume() {
        val audio = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val bar = view<SeekBar>(R.id.seekBar)
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.max)
        // Setting progress from code also reaches the listener, which ignores fromUser.
        bar.progress = 3
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
    }

    /**
     * Opens the timer sheet from the menu, presses one button and expects the sheet to close.
     */
    private fun chooseTimer(button: Int) {
        shadowOf(activity).clickMenuItem(R.id.menu_timer)
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<View>(button)!!.performClick()
        deliver()
        assertFalse(sheet.isShowing)
    }

    @Test
    fun sleepTimerCountsDownAndStopsTheSound() {
        tap(1)
        chooseTimer(R.id.btnNever)
        assertEquals(View.VISIBLE, view<View>(R.id.imgNever).visibility)
        assertEquals(View.GONE, view<View>(R.id.txtTimer).visibility)

        // Five minutes shows as 05:00, and one second later as 04:59.
        chooseTimer(R.id.btn5)
        assertEquals("05:00", view<TextView>(R.id.txtTimer).text)
        assertEquals(View.GONE, view<View>(R.id.imgNever).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("04:59", view<TextView>(R.id.txtTimer).text)

        // idleFor advances the uptime clock, so the timer's postAtTime stop runs. The sound stops
        // and its tile is unpinned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        assertEquals(MediaPlayerService.State.STOPPED, service.get().state)
        assertEquals(View.GONE, view<View>(R.id.controlLayout).visibility)
        assertFalse(tile(1).pinned)
    }

    @Test
    fun interstitialShowsEveryFifthPlayOnceLoadedAndTheNextOneLoads() {
        // Reads the private interstitialAd field by reflection.
        val field = MainActivity::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }
        val ad = field.get(activity) as InterstitialAd
        assertTrue(ad.isLoaded)
        // An ad counts as shown when it is no longer loaded right after the click. After deliver,
        // a new one must be loaded again.
        val shown = (1..11).filter { play ->
            activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            val showing = !ad.isLoaded
            deliver()
            assertTrue(ad.isLoaded)
            showing
        }
        // Plays 1, 6 and 11 show the ad: the first play and every fifth one after it.
        assertEquals(listOf(1, 6, 11), shown)
    }
}
