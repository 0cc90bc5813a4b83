/*
 * Hosts PolicyLogsFragment through SingleFragmentActivity and reads the policy ID from the
 * launching Intent. It then gives the attached fragment a PolicyLogsPresenter built with the
 * purchase log DAO. Pressing back when this activity is the root of its task opens
 * PolicyDetailsActivity for the same policy.
 */
package com.obdetor.fearless.ghana.myCustomers.details.logs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;
import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

public class PolicyLogsActivity extends SingleFragmentActivity {

    /**
     * Intent extra key for the policy ID; when the extra is missing, the ID read in onCreate is 0.
     */
    public static final String POLICY_ID_KEY = "com.obdetor.fearless.ghana.POLICY_ID_KEY";
    private long policyId;

    @Override
    protected Fragment getFragment() {
        return PolicyLogsFragment.newInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enable the back button for this activity
        enableBackButton();

        AppComponent appComponent = UIUtils.initAppComponent(this);
        // The attached fragment is cast to the View contract, so getFragment must return a
        // PolicyLogsContract.View. The presenter must be set before the fragment resumes, because
        // onResume calls presenter.start.
        PolicyLogsContract.View fragment = (PolicyLogsContract.View) getAttachedFragment();

        Intent intent = getIntent();
        policyId = intent.getLongExtra(POLICY_ID_KEY, 0);
        fragment.setPresenter(new PolicyLogsPresenter(fragment, policyId,
                appComponent.appDatabase().purchaseLogDao()));
    }

    @Override
    public void onBackPressed() {
        // isTaskRoot means no activity lies beneath this one in its task. So the details screen is
        // started with the back stack cleared and a back animation, and the normal back handling
        // then finishes this activity.
        if (isTaskRoot()) {
            Intent upIntent = new Intent(this, PolicyDetailsActivity.class);
            upIntent.putExtra(PolicyDetailsActivity.PURCHASE_ID, policyId);
            UIUtils.startActivityAndClearBackStack(this, upIntent);
            UIUtils.animateGoingBack(this);
        }
        super.onBackPressed();
    }
}
