/*
 * Hosts the importation fragment and gives it a presenter built from the app component's importer
 * and the response id passed in the intent. It also makes the floating button start the import.
 */
package com.obdetor.fearless.ghana.importation.save;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.View;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.ui.SingleFragmentActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

/**
 * Holds PolicyImportationFragment
 */
public class PolicyImportationActivity extends SingleFragmentActivity {
    /**
     * Intent extra holding the remote response id; when it is absent the presenter receives 0.
     */
    public static final String KEY_EXTERNAL_ID = "KEY_EXTERNAL_ID";
    @Override
    protected Fragment getFragment() {
        return PolicyImportationFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableBackButton();
        // The cast needs the attached fragment to be the PolicyImportationFragment that
        // getFragment creates, so the two must be changed together.
        PolicyImportationFragment fragment = (PolicyImportationFragment) getAttachedFragment();
        PolicyImportationContract.Presenter presenter = new PolicyImportationPresenter(
                UIUtils.initAppComponent(this).remotePolicyImporter(),
                fragment,
                getIntent().getLongExtra(KEY_EXTERNAL_ID, 0)
        );
        fragment.setPresenter(presenter);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setVisibility(View.VISIBLE);
        fab.setImageResource(R.drawable.ic_cloud_download_white_24dp);
        // The button and the fragment's menu item both lead to the same presenter importPolicy
        // call.
        fab.setOnClickListener(v -> presenter.importPolicy());
    }
}
