package app.media.loop;

import android.media.MediaPlayer;

public final class LoopCompletionListener implements MediaPlayer.OnCompletionListener {

    public final PerfectLoopMediaPlayer owner;

    public LoopCompletionListener(PerfectLoopMediaPlayer owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // the queued player takes over and a new one is prepared behind it
        // The swap must come first, because the prepare methods chain the new player onto whatever
        // currentPlayer is at that moment.
        owner.currentPlayer = owner.nextPlayer;

        if (owner.path == null) {
            owner.prepareFromResource();
        } else {
            owner.prepareFromPath();
        }

        // The finished player is released last, once currentPlayer no longer refers to it.
        mediaPlayer.release();
    }

}
