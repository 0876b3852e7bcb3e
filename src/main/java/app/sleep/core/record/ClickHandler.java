/*
 * Both record-screen buttons stop the recording first. Cancel then deletes the file and reports
 * RESULT_CANCELED, Save reports RESULT_OK, and either one finishes the screen.
 */
package app.sleep.core.record;

import android.app.Activity;
import android.view.View;

/**
 * The record screen's buttons: 0 is Cancel, which drops the recording, 1 is Save.
 */
public final class ClickHandler implements View.OnClickListener {

    private final int which;
    private final RecordFragment fragment;

    public ClickHandler(int which, RecordFragment fragment) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Stopping first closes the recorder's output, so Save hands back a finished file and
        // Cancel deletes one that is no longer written to.
        fragment.stopRecording();
        Activity activity = fragment.requireActivity();
        // Any value other than 0 counts as Save.
        if (which == 0) {
            fragment.file.delete();
            activity.setResult(Activity.RESULT_CANCELED);
        } else {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
