/*
 * Sets up an activity whose layout holds one container, and fills it with a new RecordFragment
 * registered under that class's simple name. Subclasses must extend FragmentTagActivity, because
 * the tag is stored there and is later used to find the fragment again.
 */
package app.ui.host;

import android.content.Intent;
import android.os.Bundle;

import app.sleep.core.record.RecordFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mobi.calmedex.babysleep.R;

public abstract class SingleFragmentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_single_fragment);
        Intent intent = getIntent();
        // The extras are fetched twice; the inner null check throws only if the second fetch
        // differs from the first.
        if (intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                throw new NullPointerException();
            }
        }
        // the hosted fragment is tagged with its class name
        FragmentTagActivity activity = (FragmentTagActivity) this;
        RecordFragment fragment = new RecordFragment();
        activity.fragmentTag = RecordFragment.class.getSimpleName();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container, so a restored fragment is swapped
        // for a fresh one; commit runs the change asynchronously.
        transaction.replace(R.id.fragment_container, fragment, activity.fragmentTag);
        transaction.commit();
    }
}
