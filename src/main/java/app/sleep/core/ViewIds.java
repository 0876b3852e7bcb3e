/*
 * Exposes the record_fragment view ids from the app's generated R class as constants for
 * RecordFragment.
 */
package app.sleep.core;

import mobi.calmedex.babysleep.R;

/**
 * The views of record_fragment that RecordFragment looks up.
 */
public final class ViewIds {
    public static final int btnCancel = R.id.btnCancel;
    public static final int btnSave = R.id.btnSave;
    public static final int wave = R.id.wave;
}
