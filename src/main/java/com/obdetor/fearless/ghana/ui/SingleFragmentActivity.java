package com.obdetor.fearless.ghana.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obdetor.fearless.ghana.R;

/**
 * Hosts one fragment, made by {@link #getFragment()}, in {@code activity_single_fragment}. After
 * recreation the fragment the fragment manager restored is kept.
 */
public abstract class SingleFragmentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        setSupportActionBar(findViewById(R.id.toolbar));

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.single_fragment_container) == null) {
            // Committed now, so subclasses find the fragment right after super.onCreate.
            fragmentManager.beginTransaction()
                    .add(R.id.single_fragment_container, getFragment())
                    .commitNow();
        }
    }

    protected abstract Fragment getFragment();

    protected Fragment getAttachedFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.single_fragment_container);
    }
}
