/*
 * Shows one policy's details in three tabs (customer overview, family, cover periods) and lets the
 * user confirm or cancel it, handing the data work to a ConfirmPolicyPresenter. onCreate reads the
 * policy id from the intent, builds the pager and tabs, and wires the floating button to a
 * confirmation dialog whose confirm action calls presenter.confirmDetails. The presenter's
 * constructor calls back into setPresenter, so the field is also set that way. isActive follows
 * onResume and onPause so the presenter only updates the screen while it is visible. A back press
 * goes through presenter.cancel first and only leaves once goBackToEditScreen has set canGoBack.
 */
package com.obdetor.fearless.ghana.salesFlow.confirm;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;
import com.obdetor.fearless.ghana.myCustomers.details.ScreensPagerAdapter;
import com.obdetor.fearless.ghana.ui.BaseActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

public class ConfirmPolicyActivity extends BaseActivity implements ConfirmPolicyContract.View {

    /**
     * Intent extra that carries the policy id; without it onCreate falls back to id 0.
     */
    public static final String POLICY_ID_KEY = "com.obdetor.fearless.ghana.salesFlow.confirm.POLICY_ID";

    private ConfirmPolicyContract.Presenter presenter;
    private boolean isActive;
    /**
     * Stays false until the presenter reports a finished cancel, so the first back press never
     * leaves the screen directly.
     */
    private boolean canGoBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_policy);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        enableBackButton();

        long policyId = getIntent().getLongExtra(POLICY_ID_KEY, 0);

        String[] tabs = new String[]{getString(R.string.label_customer_overview),
                getString(R.string.policy_label_family),
                getString(R.string.cover_periods_label)};

        ViewPager contentView = findViewById(R.id.policy_content_view_pager);
        ScreensPagerAdapter pagerAdapter = new ScreensPagerAdapter(getSupportFragmentManager(), policyId, tabs);
        contentView.setAdapter(pagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(contentView);

        FloatingActionButton fabConfirm = findViewById(R.id.fab);
        // Each tap builds a new dialog with a fresh callback, shown under the same tag that the
        // restore step below looks up.
        fabConfirm.setOnClickListener(view -> {
            PolicyConfirmationDialog dialog = new PolicyConfirmationDialog();
            dialog.setOnClick(() -> presenter.confirmDetails());
            dialog.show(getSupportFragmentManager(), "CONFIRM_DIALOG");
        });
        // A dialog restored with the screen has lost its callback, so it gets it again.
        PolicyConfirmationDialog shownDialog =
                (PolicyConfirmationDialog) getSupportFragmentManager().findFragmentByTag("CONFIRM_DIALOG");
        if (shownDialog != null) {
            shownDialog.setOnClick(() -> presenter.confirmDetails());
        }

        // The presenter is created after the click callbacks are registered; they read the
        // presenter field only when clicked, so they see this instance.
        AppComponent appComponent = Injector.getAppComponent(this);
        presenter = new ConfirmPolicyPresenter(policyId,
                appComponent.policyManagementModel(),
                this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    public void onBackPressed() {
        // First press: presenter.cancel deactivates the purchase in the background, and on success
        // goBackToEditScreen sets canGoBack and calls back here, which now takes the normal back
        // path.
        if (canGoBack) {
            super.onBackPressed();
        } else {
            presenter.cancel();
        }
    }

    @Override
    public void goBackToEditScreen(long policyId) {
        canGoBack = true;
        onBackPressed();
    }

    @Override
    public void showCancelError(String errorMessage) {
        // Cancel and confirm failures share the same snackbar message.
        showSaveError(errorMessage);
    }

    @Override
    public void showConfirmError(String errorMessage) {
        showSaveError(errorMessage);

    }

    @Override
    public void showConfirmationSuccess(long purchaseId) {
        // The id the presenter passes here is the policy id it was built with, sent on as the
        // purchase id for the details screen.
        Intent intent = new Intent(this, PolicyDetailsActivity.class);
        intent.putExtra(PolicyDetailsActivity.PURCHASE_ID, purchaseId);
        UIUtils.startActivityAndClearBackStack(this, intent);
        UIUtils.animateGoingForward(this);
        Toast.makeText(this, R.string.confirm_success, Toast.LENGTH_SHORT).show();
    }

    private void showSaveError(String errorMessage) {
        // The snackbar is anchored to the activity's content root, and the error text is placed
        // into the confirm_save_error string.
        Snackbar.make(findViewById(android.R.id.content),
                getString(R.string.confirm_save_error, errorMessage),
                Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void setPresenter(ConfirmPolicyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * True only between onResume and onPause; the presenter drops results that arrive while this
     * is false.
     */
    @Override
    public boolean isActive() {
        return isActive;
    }
}
