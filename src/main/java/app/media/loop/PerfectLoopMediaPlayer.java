/*
 * Plays one audio source in a gapless loop with two MediaPlayer instances: currentPlayer plays
 * while nextPlayer is prepared asynchronously on the same source. When nextPlayer is ready, it is
 * rewound and chained with setNextMediaPlayer, and the shared completion listener is installed on
 * currentPlayer. On completion, that listener promotes nextPlayer, prepares a fresh one and
 * releases the finished player. Each refill reads from a raw resource or from a path, chosen by
 * whether path is null. stop() ends the cycle by releasing and nulling both players.
 */
package app.media.loop;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public final class PerfectLoopMediaPlayer {

    /**
     * The player that is sounding now; it is replaced on each loop completion and is null after
     * release().
     */
    public MediaPlayer currentPlayer;

    public Context context;
    public int rawResId;

    public MediaPlayer nextPlayer;

    /**
     * Set only by the path constructor; while it is null, each refill reopens rawResId instead.
     */
    public String path;

    /**
     * One listener serves every player in the chain, because each completion only advances the
     * owner's fields.
     */
    public final MediaPlayer.OnCompletionListener completionListener = new LoopCompletionListener(this);

    public PerfectLoopMediaPlayer(Context context, int rawResId) {
        this.context = context;
        this.rawResId = rawResId;
        try {
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(this.rawResId);
            this.currentPlayer = new MediaPlayer();
            this.currentPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // the player holds the source now
            afd.close();
            this.currentPlayer.setOnPreparedListener(new PreparedStartListener(this));
            this.currentPlayer.prepareAsync();
            // The second player is prepared right away, alongside the first, so it can be chained
            // before the first playthrough ends.
            this.prepareFromResource();
        } catch (IOException e) {
            // I/O failures are only printed, so the constructor still returns normally and the
            // caller gets no error.
            e.printStackTrace();
        }
    }

    public PerfectLoopMediaPlayer(Context context, String path) {
        this.context = context;
        this.path = path;
        try {
            this.currentPlayer = new MediaPlayer();
            this.currentPlayer.setDataSource(this.path);
            this.currentPlayer.setOnPreparedListener(new PreparedNextListener(this));
            this.currentPlayer.prepareAsync();
            // Same pairing as the resource constructor: the first player starts when prepared and
            // the second is queued behind it.
            this.prepareFromPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void prepareFromPath() {
        this.nextPlayer = new MediaPlayer();
        try {
            this.nextPlayer.setDataSource(this.path);
            this.nextPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer mediaPlayer) {
                    // queue the prepared player behind the current one
                    // Rewinds the queued player so each loop restarts from the beginning.
                    nextPlayer.seekTo(0);
                    // The fields are read when the callback fires, so the chain targets whatever
                    // currentPlayer is at that moment.
                    currentPlayer.setNextMediaPlayer(nextPlayer);
                    currentPlayer.setOnCompletionListener(completionListener);
                }
            });
            this.nextPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Resource version of prepareFromPath. It opens a new descriptor on every call and closes it
     * once the player holds the source.
     */
    public final void prepareFromResource() {
        AssetFileDescriptor afd = this.context.getResources().openRawResourceFd(this.rawResId);
        this.nextPlayer = new MediaPlayer();
        try {
            this.nextPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            this.nextPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public final void onPrepared(MediaPlayer mediaPlayer) {
                    // queue the prepared player behind the current one
                    nextPlayer.seekTo(0);
                    currentPlayer.setNextMediaPlayer(nextPlayer);
                    currentPlayer.setOnCompletionListener(completionListener);
                }
            });
            this.nextPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public final boolean isPlaying() {
        // Copied to a local so that the null check and the call use the same player.
        MediaPlayer player = this.currentPlayer;
        if (player != null) {
            return player.isPlaying();
        }

        return false;
    }

    public final void stop() {
        // Stops only a player that is currently playing. Otherwise it just logs. Either way both
        // players are released, so a stopped loop is not started again.
        MediaPlayer player = this.currentPlayer;
        if (player != null) {
            if (player.isPlaying()) {
                Log.d(TAG, "stop()");
                player.stop();
                release();
                return;
            }
        }

        Log.d(TAG, "stop() | mCurrentPlayer is NULL or not playing");
        release();
    }

    /**
     * After this runs, isPlaying() returns false, because currentPlayer is null.
     */
    private void release() {
        if (this.currentPlayer != null) {
            this.currentPlayer.release();
        }
        if (this.nextPlayer != null) {
            this.nextPlayer.release();
        }
        this.currentPlayer = null;
        this.nextPlayer = null;
    }

    /**
     * The fully qualified class name, used as the log tag.
     */
    public static final String TAG = PerfectLoopMediaPlayer.class.getName();
}
