/*
 * Starts the owner's current player once prepared; the raw-resource constructor registers it on
 * the first player.
 */
package app.media.loop;

import android.media.MediaPlayer;

public final class PreparedStartListener implements MediaPlayer.OnPreparedListener {

    public final PerfectLoopMediaPlayer owner;


    public PreparedStartListener(PerfectLoopMediaPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Reads the owner's field when the callback fires rather than using the passed player.
        owner.currentPlayer.start();
    }
}
