package app.ui.host;

import android.content.Intent;
import android.os.Bundle;

import app.sleep.core.record.RecordFragment;

import d.b.k.h_2;
import d.l.a.k_2;
import d.l.a.r;

import mobi.calmedex.babysleep.R;

/**
 * Hosts one RecordFragment in fragment_container. The cast below means only FragmentTagActivity
 * subclasses can run this onCreate without a ClassCastException.
 */
public abstract class SingleFragmentActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_single_fragment);
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            Intent intent2 = getIntent();
            Bundle bundle = intent2.getExtras();
            if (bundle == null) {
                throw new NullPointerException();
            }
        }
        // the hosted fragment is tagged with its class name
        FragmentTagActivity activity = (FragmentTagActivity) this;
        RecordFragment fragment = new RecordFragment();
        // Set before the transaction so onActivityResult can later find the fragment under the
        // same tag.
        activity.fragmentTag = RecordFragment.class.getSimpleName();
        k_2 fragmentManager = (k_2) activity.f();
        if (fragmentManager == null) {
            throw null;
        }
        r transaction = new d.l.a.a(fragmentManager);
        transaction.a(R.id.fragment_container, fragment, activity.fragmentTag, 2);
        transaction.a();
    }
}
