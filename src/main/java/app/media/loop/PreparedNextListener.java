/*
 * Starts the owner's current player as soon as it reports prepared; the path constructor registers
 * it on the first player.
 */
package app.media.loop;

import android.media.MediaPlayer;

public final class PreparedNextListener implements MediaPlayer.OnPreparedListener {

    public final PerfectLoopMediaPlayer owner;


    public PreparedNextListener(PerfectLoopMediaPlayer owner) {
        this.owner = owner;
    }

    /**
     * Starts owner.currentPlayer as it is at callback time, not the mediaPlayer argument.
     */
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // start current player
        owner.currentPlayer.start();
    }
}
