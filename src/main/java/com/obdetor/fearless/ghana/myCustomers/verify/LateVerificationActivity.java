/*
 * Opens late verification for an existing policy. It hosts a LateVerificationFragment and builds a
 * VerificationPresenter from the policy id in the intent, the purchase repository and the
 * verification service. It then gives that presenter to the fragment, which acts as its View.
 */
package com.obdetor.fearless.ghana.myCustomers.verify;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationContract;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationPresenter;
import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

public class LateVerificationActivity extends SingleFragmentActivity {

    public static final String POLICY_ID = "POLICY_ID";

    @Override
    protected Fragment getFragment() {
        return LateVerificationFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();

        AppComponent appComponent = UIUtils.initAppComponent(this);

        // The cast relies on the attached fragment implementing VerificationContract.View;
        // otherwise it throws ClassCastException.
        VerificationContract.View view = (VerificationContract.View) getAttachedFragment();

        // The policy id falls back to 0 when the intent carries no POLICY_ID extra.
        VerificationContract.Presenter presenter = new VerificationPresenter(view,
                getIntent().getLongExtra(POLICY_ID, 0),
                appComponent.purchaseRepository(),
                appComponent.verificationService());

        view.setPresenter(presenter);
    }
}
