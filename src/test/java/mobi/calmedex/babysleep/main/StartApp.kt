/*
 * Builds and resumes MainActivity under Robolectric, scrolls its grid, drains the main looper,
 * then paints the decor view into a bitmap and saves it.
 */
package mobi.calmedex.babysleep.main

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import mobi.calmedex.babysleep.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File

/**
 * The app's start on this machine: Robolectric as the host, on a phone's screen, MainActivity
 * launched as the launcher would, its grid scrolled to the end (the microphone tile) and its window
 * saved as target/main.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // the host's part: Robolectric's player has to be told each source's length
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // setup() runs create, start, postCreate, resume and visible, so the window is attached
        // and laid out before anything is drawn.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        grid.scrollToPosition(grid.adapter!!.itemCount - 1)
        // Scrolling only requests a layout, and idling the paused main looper runs it before the
        // frame is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val window = activity.window.decorView
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        // The target folder must already exist, because the stream does not create it; PNG ignores
        // the quality of 100.
        File("target/main.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
