/*
 * Hosts a single FollowUpDetailsEditFragment, which it builds from the launching Intent's extras:
 * a follow-up id to load an existing entry, or else a FollowUpDetails model, which may be absent.
 */
package com.obdetor.fearless.ghana.followUp;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;

public class FollowUpDetailsEditActivity extends SingleFragmentActivity {
    public static final String ARG_FOLLOW_UP_ID = "ARG_FOLLOW_UP_ID";
    public static final String ARG_FOLLOW_UP_MODEL = "ARG_FOLLOW_UP_MODEL";

    @Override
    protected Fragment getFragment() {
        Bundle args = getIntent().getExtras();
        // When both extras are present, the id wins and the model is ignored.
        if (args != null && args.containsKey(ARG_FOLLOW_UP_ID)) {
            return FollowUpDetailsEditFragment.newInstance(args.getLong(ARG_FOLLOW_UP_ID));
        } else {
            FollowUpDetails details = null;
            if (args != null && args.containsKey(ARG_FOLLOW_UP_MODEL)) {
                details = (FollowUpDetails)args.get(ARG_FOLLOW_UP_MODEL);
            }
            // With neither extra, null is passed and the fragment creates an empty
            // FollowUpDetails.
            return FollowUpDetailsEditFragment.newInstance(details);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
    }
}
