/*
 * Hosts NextOfKinFragment and links it to a NextOfKinPresenter. The presenter is built from app
 * component dependencies and the purchase id in the launching intent.
 */
package com.obdetor.fearless.ghana.salesFlow.kin;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;

public class NextOfKinActivity extends SingleFragmentActivity {

    public static final String PURCHASE_ID =
            "PURCHASE_ID";

    @Override
    protected Fragment getFragment() {
        return NextOfKinFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableBackButton();

        // The fragment is attached by the superclass onCreate, so this lookup must come after
        // super.onCreate.
        NextOfKinContract.View view = (NextOfKinContract.View) getAttachedFragment();

        AppComponent component = Injector.getAppComponent(this);
        // If the launching intent has no PURCHASE_ID, the id passed is 0. The new presenter is not
        // kept in a field here.
        new NextOfKinPresenter(getIntent().getLongExtra(PURCHASE_ID, 0),
                component.purchaseRepository(),
                component.policyManagementModel(),
                component.appDatabase(),
                view);
    }
}
