/*
 * Hosts an ObjectionsListFragment with a back button, and plays the reverse transition when going
 * back.
 */
package com.obdetor.fearless.ghana.training.objections;

import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;

public class ObjectionsListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment getFragment() {
        enableBackButton();
        return ObjectionsListFragment.newInstance();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        animateGoingBack();
    }
}
