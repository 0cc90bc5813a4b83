/*
 * Shows the daily quote screen inside the dashboard shell. It puts a DailyQuoteFragment in the
 * single fragment container and marks the training drawer item as the current tab.
 */
package com.obdetor.fearless.ghana.training.quotes;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.ui.BaseDashboardActivity;

public class DailyQuoteActivity extends BaseDashboardActivity {

    @Override
    protected void initContent(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();

        // After a configuration change the fragment manager restores the existing fragment, so
        // this null check stops a second copy from being stacked on top.
        if (fm.findFragmentById(R.id.single_fragment_container) == null) {
            Fragment frag = DailyQuoteFragment.newInstance();
            fm.beginTransaction()
                    .add(R.id.single_fragment_container, frag)
                    .commit();
        }
    }

    @Override
    protected int getCurrentTab() {
        return R.id.drawer_item_training;
    }
}
