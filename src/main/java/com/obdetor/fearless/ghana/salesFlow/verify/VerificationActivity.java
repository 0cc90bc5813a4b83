/*
 * Hosts the verification fragment and connects it to a presenter built from the intent's
 * verification id and app-wide dependencies.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

public class VerificationActivity extends SingleFragmentActivity {
    public static final String VERIFICATION_ID_KEY = "com.obdetor.fearless.ghana.VERIFICATION_ID_KEY";

    @Override
    protected Fragment getFragment() {
        return VerificationFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();

        AppComponent appComponent = UIUtils.initAppComponent(this);
        // Relies on getAttachedFragment returning the fragment after super.onCreate; it must
        // implement VerificationContract.View or the cast throws.
        VerificationContract.View view = (VerificationContract.View) getAttachedFragment();
        // When the intent carries no verification id, 0 is passed instead.
        view.setPresenter(new VerificationPresenter(view,
                getIntent().getLongExtra(VERIFICATION_ID_KEY, 0L),
                appComponent.purchaseRepository(),
                appComponent.verificationService()));
    }
}
