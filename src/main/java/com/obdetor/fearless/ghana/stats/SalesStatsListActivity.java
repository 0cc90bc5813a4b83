/*
 * Hosts the sales list fragment as the single screen of an activity, with back navigation enabled
 * once the base setup has run.
 */
package com.obdetor.fearless.ghana.stats;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;

public class SalesStatsListActivity extends SingleFragmentActivity {
    @Override
    protected Fragment getFragment() {
        return SalesListFragment.newInstance();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
    }
}
