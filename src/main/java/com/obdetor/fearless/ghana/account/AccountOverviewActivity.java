/*
 * Hosts the account details fragment inside the dashboard layout and wires it to a new presenter.
 */
package com.obdetor.fearless.ghana.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.ui.BaseDashboardActivity;

public class AccountOverviewActivity extends BaseDashboardActivity {
    @Override
    protected void initContent(Bundle savedInstanceState) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager
                .findFragmentById(R.id.single_fragment_container);
        // The fragment manager keeps the fragment across recreation, so a new one is added only
        // when the container is empty.
        if (fragment == null) {
            fragment = AccountDetailsFragment.newInstance();

            fragmentManager.beginTransaction().add(R.id.single_fragment_container, fragment).commit();
        }

        AccountManagementContract.View view = (AccountManagementContract.View) fragment;
        AppComponent appComponent = Injector.getAppComponent(this);
        // The presenter is not kept here; its constructor registers it on the view through
        // setPresenter, so the fragment holds the only reference. This runs on every creation, so
        // a restored fragment also gets a fresh presenter.
        new AccountPresenter(appComponent.loginService(), view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getCurrentTab() {
        // Marks the profile entry as the selected drawer item for this screen.
        return R.id.drawer_item_profile;
    }
}
