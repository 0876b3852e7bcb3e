/*
 * Sends PAUSE to MediaPlayerService while the status is PLAYING and PLAY otherwise, including
 * after STOP. The PLAY intent carries no MUSIC_OBJ, so the service resumes its current sound.
 */
package mobi.calmedex.babysleep.main

import android.content.Intent
import android.view.View
import mobi.calmedex.babysleep.player.service.MediaPlayerService

/** Pauses what plays, or resumes the current sound when nothing plays. */
class PlayToggleListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val action = if (activity.playbackStatus == MediaPlayerService.STATUS.PLAYING) {
            MediaPlayerService.ACTION.PAUSE
        } else {
            MediaPlayerService.ACTION.PLAY
        }
        activity.startService(Intent(activity, MediaPlayerService::class.java).putExtra("ACTION", action))
    }
}
