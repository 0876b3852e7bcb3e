package app.media.loop;

import mobi.calmedex.babysleep.player.service.MediaPlayerService;

public final class ProgressUpdater implements Runnable {

    public final MediaPlayerService service;

    public ProgressUpdater(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Runs once per call, so a final update still goes out with the state that stops the loop.
        service.updateProgress(service.state);

        // repeats every second while playing
        // Any state other than PLAYING ends the loop. Posting this runnable again restarts it.
        if (service.state != MediaPlayerService.State.PLAYING) {
            return;
        } else {
            service.handler.postDelayed(this, 1000L);
        }
    }
}
