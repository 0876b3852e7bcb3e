/*
 * Sets the music stream's volume on every progress change, whether made by the user or by code. It
 * passes no flags, so no system volume panel appears, and the bar's max must match the stream's
 * maximum index.
 */
package mobi.calmedex.babysleep.main

import android.content.Context
import android.media.AudioManager
import android.widget.SeekBar

/** The bar's progress is the music stream's volume index. */
class SeekBarListener(private val activity: MainActivity) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
