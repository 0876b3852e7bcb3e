/*
 * Builds MainActivity over a data directory holding two numbered recordings and a non-AAC file. It
 * then checks the grid's headers, the 27 bundled sounds led by rain, the single microphone tile
 * and the recordings.
 */
package mobi.calmedex.babysleep.main

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.recording.Recording
import app.model.recording.RecordingType
import mobi.calmedex.babysleep.R
import mobi.calmedex.babysleep.main.model.HeaderItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GridTest {

    @Test
    fun showsHeadersSoundsMicrophoneAndRecordingsHighestFirst() {
        val dir = ContextCompat.getDataDir(RuntimeEnvironment.getApplication())!!
        // The files must exist before the activity is built, because the grid is loaded during
        // setup.
        File(dir, "2.aac").createNewFile()
        File(dir, "10.aac").createNewFile()
        // A non-AAC file that must not appear as a tile.
        File(dir, "notes.txt").createNewFile()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val items = (activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as MusicAdapter).items

        assertEquals(listOf("Nature", "Transport", "Home", "White noise", "Lullaby", "Record voice"),
            items.filterIsInstance<HeaderItem>().map { it.title })
        val tiles = items.filterIsInstance<Recording>()
        assertEquals(27, tiles.count { it.type == RecordingType.RAW })
        assertEquals(R.raw.rain, tiles.first().rawResId)
        assertEquals(listOf(R.drawable.ic_microphone), tiles.filter { it.type == RecordingType.ICON }.map { it.iconResId })
        // The recordings are expected highest number first, 10 ahead of 2, with no entry for
        // notes.txt.
        assertEquals(listOf("10", "2"), tiles.filter { it.type == RecordingType.AUDIO }.map { it.name })
    }
}
