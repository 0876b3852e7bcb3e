/*
 * Checks that a Recording survives a Parcel round trip field by field. It also checks that a plain
 * tile and a pinned copy compare equal and share a hash.
 */
package app.model.recording

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordingTest {

    @Test
    fun parcelRoundTripKeepsEveryField() {
        // Arguments follow the order type, id, rawResId, name, iconResId, selected, pinned, file,
        // as the list below reads them back.
        val recording = Recording(RecordingType.AUDIO, 27, -1, "3", 7, true, false, File("/data/3.aac"))
        val parcel = Parcel.obtain()
        recording.writeToParcel(parcel, 0)
        // Rewinding to the start is required before reading back what was just written.
        parcel.setDataPosition(0)
        val read = Recording.CREATOR.createFromParcel(parcel) as Recording

        assertEquals(recording.hashCode(), read.hashCode())
        assertEquals(listOf(RecordingType.AUDIO, 27, -1, "3", 7, true, false, File("/data/3.aac")),
            listOf(read.type, read.id, read.rawResId, read.name, read.iconResId, read.selected, read.pinned, read.file))
    }

    @Test
    fun equalRecordingsShareAHash() {
        val tile = Recording(RecordingType.RAW, 3, 1, "Wind", 2)
        val playing = Recording(RecordingType.RAW, 3, 1, "Wind", 2, false, true, null)
        assertEquals(tile, playing)
        assertEquals(tile.hashCode(), playing.hashCode())
    }
}
