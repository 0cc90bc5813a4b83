/*
 * Hosts an ObjectionDetailsFragment for the objection id passed in the intent extra, with a back
 * button and a reverse transition on back.
 */
package com.obdetor.fearless.ghana.training.objections;

import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;

public class ObjectionDetailsActivity extends SingleFragmentActivity {

    public static String ARG_OBJECTION_ID = "ARG_OBJECTION_ID";

    @Override
    protected Fragment getFragment() {
        enableBackButton();
        // A missing extra yields id 0, which is passed on unchanged.
        return ObjectionDetailsFragment.newInstance(getIntent().getLongExtra(ARG_OBJECTION_ID, 0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        animateGoingBack();
    }
}
