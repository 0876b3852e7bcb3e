/*
 * Keeps the tag of the hosted fragment and checks on each activity result that a fragment with
 * that tag is attached.
 */
package app.ui.host;

import android.content.Intent;

import androidx.fragment.app.Fragment;

public abstract class FragmentTagActivity extends SingleFragmentActivity {

    /**
     * Assigned in SingleFragmentActivity.onCreate before the fragment is committed.
     */
    public String fragmentTag;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
        // Throws when no attached fragment carries the tag, for example if a result arrives before
        // the transaction has run.
        if (fragment == null) {
            throw new NullPointerException();
        }
    }
}
