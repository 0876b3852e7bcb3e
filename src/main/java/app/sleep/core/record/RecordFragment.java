/*
 * Records microphone audio into a new numbered AAC file in the app data directory, starting in
 * onStart and ending when stopRecording runs, called by onStop or a button's ClickHandler. onStart
 * picks the name, opens the file, configures MediaRecorder and starts the wave. waveHelper must be
 * assigned before onStart, since both onStart and stopRecording call it without a null check.
 */
package app.sleep.core.record;

import android.media.MediaRecorder;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.ui.files.AacFileFilter;
import app.ui.files.FileNumberComparator;
import app.ui.host.AbstractViewFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.io.FilesKt;

/**
 * Records AAC from the microphone into the recordings directory while the screen is shown, as
 * one more than the highest number there.
 */
public final class RecordFragment extends AbstractViewFragment {

    public WaveHelper waveHelper;

    /** The file being recorded; Cancel deletes it. */
    public File file;

    private final HashMap<Integer, View> viewCache = new HashMap<>();
    private MediaRecorder recorder;
    private FileOutputStream output;

    /**
     * Looks each view up once per view hierarchy and returns the cached one afterwards. getView()
     * must be non-null, so call it only between view creation and onDestroyView.
     */
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that lookups after a new view is created never return views of the destroyed
        // one.
        viewCache.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        File dir = ContextCompat.getDataDir(requireContext());
        File[] files = dir.listFiles(AacFileFilter.INSTANCE);
        int number = 1;
        if (files != null && files.length > 0) {
            Arrays.sort(files, new FileNumberComparator<File>());
            // Example: with only 2.aac present, files[0] is that file and the new recording is
            // 3.aac. With no AAC files it is 1.aac.
            number = Integer.parseInt(FilesKt.getNameWithoutExtension(files[0])) + 1;
        }
        file = new File(dir, number + ".aac");
        try {
            // The file is opened here, so it exists before the recorder writes to it.
            output = new FileOutputStream(file);
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The recorder writes through the open stream's descriptor, so the stream stays open
            // until stopRecording closes it, after the recorder is released.
            recorder.setOutputFile(output.getFD());
            recorder.prepare();
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        waveHelper.start();
    }

    @Override
    public void onStop() {
        stopRecording();
        super.onStop();
    }

    /** Ends the recording and the wave; once stopped, a further call does nothing. */
    public void stopRecording() {
        waveHelper.cancel();
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was captured: the file stays empty
        }
        recorder.release();
        // Nulling the recorder makes a second call, such as onStop after a button press, return
        // early without closing the stream twice.
        recorder = null;
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
