/*
 * Animates the WaveView's waveShiftRatio from 0 to 1 over one second, repeating endlessly at
 * constant speed, from start until cancel.
 */
package app.sleep.core.record;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

/**
 * Moves the wave sideways, one period a second, while recording.
 */
public final class WaveHelper {

    private final WaveView waveView;
    private ObjectAnimator animator;

    public WaveHelper(WaveView waveView) {
        this.waveView = waveView;
    }

    public void start() {
        // ObjectAnimator finds the setter from the property name, so this string must match a
        // setWaveShiftRatio method on WaveView.
        animator = ObjectAnimator.ofFloat(waveView, "waveShiftRatio", 0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    public void cancel() {
        // The animator is null until start runs, so cancel before start does nothing.
        if (animator != null) {
            animator.cancel();
        }
    }
}
