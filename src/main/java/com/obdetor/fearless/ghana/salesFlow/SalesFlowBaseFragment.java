/*
 * Base fragment for the sales-flow screens. It builds the app's dependency component when created.
 * It also offers helpers that open the follow-up editor, either with details the caller supplies
 * or with a blank entry whose name and phone number are null.
 */
package com.obdetor.fearless.ghana.salesFlow;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.followUp.FollowUpDetails;
import com.obdetor.fearless.ghana.followUp.FollowUpDetailsEditActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

/**
 * Common methods and content for sales flow screens fragments
 */

public class SalesFlowBaseFragment extends Fragment {
    private AppComponent appComponent;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set only here, so getAppComponent returns null if it is called before onCreate has run.
        appComponent = UIUtils.initAppComponent(getContext());
    }

    protected FollowUpDetails getDefaultEntryDetails() {
        final FollowUpDetails details = new FollowUpDetails();
        details.setPhoneNumber(null);
        details.setName(null);
        return details;
    }

    /**
     * Opens the follow-up editor for the given details.
     */
    protected void addFollowUpEntry(FollowUpDetails details) {
        final Intent intent = new Intent(getContext(), FollowUpDetailsEditActivity.class);
        // The details travel as an intent extra, and the editor activity reads them under
        // ARG_FOLLOW_UP_MODEL.
        intent.putExtra(FollowUpDetailsEditActivity.ARG_FOLLOW_UP_MODEL, details);
        startActivity(intent);
        UIUtils.animateGoingForward(getActivity());
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public void setAppComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
