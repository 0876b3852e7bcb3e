/*
 * Checks PerfectLoopMediaPlayer's two-player loop under Robolectric. When the current player
 * completes, the queued one takes over, a fresh player is queued and the finished one is released;
 * stop releases both.
 */
package app.media.loop

import android.os.Looper
import mobi.calmedex.babysleep.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCloseGuard
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class PerfectLoopMediaPlayerTest {

    @Test
    fun completionHandsOverToTheQueuedPlayerAndQueuesAFreshOne() {
        // Giving every source a 60-second duration lets the shadow players prepare, and idling the
        // main looper then lets the loop start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val loop = PerfectLoopMediaPlayer(RuntimeEnvironment.getApplication(), R.raw.rain)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(loop.isPlaying)
        val first = loop.currentPlayer
        val queued = loop.nextPlayer
        assertSame(loop.completionListener, shadowOf(first).onCompletionListener)

        // as the platform does at the end of the sound: the queued player goes on without a gap
        queued.start()
        // Completion must move the listener to the new current player so that the next handover
        // works too.
        shadowOf(first).invokeCompletionListener()
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(queued, loop.currentPlayer)
        assertNotSame(queued, loop.nextPlayer)
        assertSame(loop.completionListener, shadowOf(queued).onCompletionListener)
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertTrue(loop.isPlaying)
    }

    @Test
    fun loopingARawSoundHoldsNoMoreDescriptorsAndStopReleasesBothPlayers() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        val loop = PerfectLoopMediaPlayer(RuntimeEnvironment.getApplication(), R.raw.rain)
        shadowOf(Looper.getMainLooper()).idle()
        // Reset after setup so that only leaks from the twenty handovers count.
        ShadowCloseGuard.reset()
        repeat(20) {
            loop.nextPlayer.start()
            shadowOf(loop.currentPlayer).invokeCompletionListener()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // No CloseGuard errors means each replaced player and its raw resource descriptor were
        // closed.
        assertEquals(0, ShadowCloseGuard.getErrors().size)

        val players = listOf(loop.currentPlayer, loop.nextPlayer)
        loop.stop()
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END), players.map { shadowOf(it).state })
        assertFalse(loop.isPlaying)
        // A second stop must not throw on players that are already released.
        loop.stop()
    }
}
