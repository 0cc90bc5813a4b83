/*
 * Hosts one FollowUpDetailsFragment for the id passed in the intent and enables the back button.
 */
package com.obdetor.fearless.ghana.followUp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;

public class FollowUpDetailsViewActivity extends SingleFragmentActivity {
    public static final String ARG_FOLLOW_UP_ID = "ARG_FOLLOW_UP_ID";
    @Override protected Fragment getFragment() {
       // A missing extra gives id 0.
       return FollowUpDetailsFragment.newInstance(
               getIntent().getLongExtra(ARG_FOLLOW_UP_ID, 0));
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
    }
}
