/*
 * Opens the policy renewal screen. It hosts the fragment from getFragment and reads the policy id
 * from the launching intent. It then builds a PolicyRenewalPresenter from that id, the attached
 * fragment and services taken from the app component, and hands the presenter back to the
 * fragment.
 */
package com.obdetor.fearless.ghana.myCustomers.renew;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

public class RenewPolicyActivity extends SingleFragmentActivity {

    public static final String KEY_POLICY_ID = "KEY_POLICY_ID";

    @Override
    protected Fragment getFragment() {
        return RenewCoverFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
        AppComponent appComponent = UIUtils.initAppComponent(this);

        // A missing extra gives 0, which is passed on to the presenter unchanged.
        long id = getIntent().getLongExtra(KEY_POLICY_ID, 0);

        // Throws ClassCastException if the attached fragment does not implement the renewal
        // contract's View.
        PolicyRenewalContract.View view = (PolicyRenewalContract.View) getAttachedFragment();
        PolicyRenewalContract.Presenter renewalPresenter = new PolicyRenewalPresenter(
                id,
                view,
                appComponent.appDatabase(),
                appComponent.purchaseRepository(),
                appComponent.productsRepository(),
                appComponent.policyManagementModel());

        view.setPresenter(renewalPresenter);
    }
}
