package app.sleep.core.record;

import app.ui.host.FragmentTagActivity;

/**
 * The record screen: SingleFragmentActivity puts RecordFragment in it under the fragment's tag.
 */
public final class RecordActivity extends FragmentTagActivity {
}
