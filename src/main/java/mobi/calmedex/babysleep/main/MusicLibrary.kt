/*
 * Holds a tracks list and the current recording. add only replaces current and never appends to
 * tracks.
 */
package mobi.calmedex.babysleep.main

import app.model.recording.Recording

class MusicLibrary {
    val tracks = ArrayList<Recording>()

    /** The track the service reports, or null once playback has stopped. */
    private var current: Recording? = null

    fun add(music: Recording?) {
        current = music
    }
}
