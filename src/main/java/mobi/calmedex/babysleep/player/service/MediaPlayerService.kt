/*
 * A started-only service that plays one looping sound through PerfectLoopMediaPlayer and answers
 * PLAY, PAUSE and TIMER intents. Every change ends in updateProgress, which broadcasts the status,
 * the current recording, the sleep timer's time left, and the player's duration and position. All
 * work runs on the main looper's handler, which carries both the progress updates and the timer's
 * stop.
 */
package mobi.calmedex.babysleep.player.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.media.loop.PerfectLoopMediaPlayer
import app.media.loop.ProgressUpdater
import app.model.recording.Recording
import app.model.recording.RecordingType

/**
 * Loops one sound at a time and reports it to MainActivity through the local broadcast
 * "message_from_mars": every second while playing and on every change of state.
 */
class MediaPlayerService : Service() {

    /** What MainActivity asks for in the "ACTION" extra. */
    enum class ACTION { PLAY, PAUSE, TIMER }

    /** What the broadcast's "status" extra tells MainActivity. */
    enum class STATUS { PLAYING, PAUSE, STOP }

    /**
     * Maps each internal state onto the STATUS value sent in broadcasts.
     */
    enum class State(val status: STATUS) { PLAYING(STATUS.PLAYING), PAUSED(STATUS.PAUSE), STOPPED(STATUS.STOP) }

    @JvmField
    var state = State.STOPPED

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    private var player: PerfectLoopMediaPlayer? = null
    private var music: Recording? = null
    private val progressUpdater = ProgressUpdater(this)

    /** Uptime at which the sleep timer stops the sound, 0 for none. */
    private var timerEnd = 0L
    private val timerStop = Runnable { stopSound(State.STOPPED) }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an unknown action matches no branch and changes nothing.
        when (intent?.getSerializableExtra("ACTION")) {
            // Without MUSIC_OBJ the current sound resumes.
            ACTION.PLAY -> play(intent.getParcelableExtra("MUSIC_OBJ") ?: music)
            ACTION.PAUSE -> stopSound(State.PAUSED)
            ACTION.TIMER -> setTimer(intent.getLongExtra("LENGTH", 0))
        }
        return START_NOT_STICKY
    }

    private fun play(next: Recording?) {
        // The previous player stops even when there is nothing new to play. In that case the
        // method returns with state and music unchanged.
        player?.stop()
        music = next ?: return
        player = if (next.type == RecordingType.AUDIO) {
            PerfectLoopMediaPlayer(this, next.file.path)
        } else {
            PerfectLoopMediaPlayer(this, next.rawResId)
        }
        state = State.PLAYING
        // Removing before posting keeps at most one pending progress update, however often play
        // runs.
        handler.removeCallbacks(progressUpdater)
        handler.post(progressUpdater)
    }

    /** PAUSED keeps the sound as the current one; STOPPED, from the sleep timer, also ends the timer. */
    private fun stopSound(newState: State) {
        player?.stop()
        state = newState
        handler.removeCallbacks(progressUpdater)
        // Only the timer's own stop clears timerEnd, so a pause leaves the countdown running.
        if (newState == State.STOPPED) {
            timerEnd = 0
        }
        updateProgress(state)
    }

    /** Minutes until the sound stops; 0 (Never) clears the timer. */
    private fun setTimer(minutes: Long) {
        handler.removeCallbacks(timerStop)
        timerEnd = 0
        if (minutes > 0) {
            // Example: 5 minutes gives the current uptime plus 300,000 ms. postAtTime uses the
            // same uptime clock, so the stop fires at that moment.
            timerEnd = SystemClock.uptimeMillis() + minutes * 60_000
            handler.postAtTime(timerStop, timerEnd)
        }
        updateProgress(state)
    }

    fun updateProgress(state: State) {
        // Duration and position are read only while the state is PLAYING and the player really
        // plays. Otherwise both are sent as 0.
        val current = player?.currentPlayer?.takeIf { state == State.PLAYING && it.isPlaying }
        // Clamped at zero so a timer that has just passed never reports negative time. A value of
        // 0 also means no timer.
        val remaining = if (timerEnd == 0L) 0L else maxOf(0L, timerEnd - SystemClock.uptimeMillis())
        val intent = Intent("message_from_mars")
            .putExtra("status", state.status)
            .putExtra("music_track", music)
            .putExtra("current_millis", remaining)
            .putExtra("duration", current?.duration ?: 0)
            .putExtra("current_position", current?.currentPosition ?: 0)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
