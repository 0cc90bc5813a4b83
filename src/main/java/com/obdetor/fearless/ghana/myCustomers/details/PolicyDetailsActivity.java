/*
 * Shows one policy's details in a toolbar screen with three swipeable tabs, and forwards menu
 * actions to a PolicyManagementPresenter. The presenter loads the policy on each resume and calls
 * back into the view methods here. Those methods show snackbars or toasts, animate the sync icon,
 * or open another screen with the same policy id. The active flag is set in onResume and cleared
 * in onPause. The presenter checks it through isActive before using results that arrive late, and
 * onPause also calls releaseResources so pending work is dropped.
 */
package com.obdetor.fearless.ghana.myCustomers.details;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.myCustomers.details.logs.PolicyLogsActivity;
import com.obdetor.fearless.ghana.myCustomers.extend.ExtendPolicyActivity;
import com.obdetor.fearless.ghana.myCustomers.list.CustomersListActivity;
import com.obdetor.fearless.ghana.myCustomers.renew.RenewPolicyActivity;
import com.obdetor.fearless.ghana.myCustomers.verify.LateVerificationActivity;
import com.obdetor.fearless.ghana.salesFlow.beneficiaries.UserDetailsActivity;
import com.obdetor.fearless.ghana.ui.BaseActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

public class PolicyDetailsActivity extends BaseActivity implements PolicyManagementContract.View {

    /**
     * Intent extra key under which callers put the long id of the purchase to show.
     */
    public static final String PURCHASE_ID = "PolicyDetailsActivity.PURCHASE_ID";

    /**
     * Read once in onCreate; it is 0 when the extra is missing, and the presenter then reports a
     * load error unless a purchase with id 0 exists.
     */
    private long policyId;
    private PolicyManagementContract.Presenter presenter;
    /**
     * Action view of the sync menu item, assigned in onCreateOptionsMenu and animated by
     * showSyncing.
     */
    private ImageView syncIndicator;
    /**
     * True only between onResume and onPause; returned by isActive so the presenter skips UI
     * callbacks while the screen is paused.
     */
    private boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        enableBackButton();
        policyId = getIntent().getLongExtra(PURCHASE_ID, 0L);
        // Three tab titles handed to the pager adapter along with the policy id, so each page can
        // load its own data for this policy.
        String[] titles = {getString(R.string.label_customer_overview), getString(R.string.policy_label_family),
                getString(R.string.cover_periods_label)};
        ViewPager pager = findViewById(R.id.policy_content_view_pager);
        pager.setAdapter(new ScreensPagerAdapter(getSupportFragmentManager(), policyId, titles));
        TabLayout tab = findViewById(R.id.tab_layout);
        // Links the tabs to the pager, so tab labels come from the adapter's page titles and
        // selecting a tab switches page.
        tab.setupWithViewPager(pager);
        AppComponent component = UIUtils.initAppComponent(this);
        // The presenter is built directly here rather than through setPresenter, using the
        // repository from the app component.
        presenter = new PolicyManagementPresenter(this, component.purchaseRepository(), policyId);
    }

    private View getView() {
        // Root content view, used as the anchor for every snackbar on this screen.
        return findViewById(android.R.id.content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        // start runs on every resume, so the policy is reloaded each time the screen comes back to
        // the front.
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        active = false;
        // Disposes pending loads, deletes and syncs so their results never reach a paused screen.
        presenter.releaseResources();
    }

    @Override
    public void setPresenter(PolicyManagementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void promptSync() {
        // Called when a renew or extend is requested on a policy still waiting to sync; the
        // snackbar action starts the sync.
        Snackbar.make(getView(), R.string.policy_prompt_sync, Snackbar.LENGTH_LONG)
                .setAction(R.string.label_sync, view -> presenter.syncWithServer())
                .show();
    }

    @Override
    public void showSyncing(boolean syncing) {
        if (syncing) {
            // syncIndicator is assigned in onCreateOptionsMenu, so this relies on the menu having
            // been created.
            UIUtils.animateRotating(syncIndicator);
        } else {
            syncIndicator.clearAnimation();
        }
    }

    @Override
    public void showSyncSuccessMessage() {
        PurchaseRepository.clearSyncErrorNotification(policyId, this);
        showToast(getString(R.string.log_purchase_sync_success));
        // Recreating the activity rebuilds the pager and a new presenter, so every tab reloads the
        // freshly synced policy.
        recreate();
    }

    @Override
    public void showSyncErrorMessage() {
        // The action opens the policy logs through the presenter, where the sync failure can be
        // inspected.
        Snackbar.make(getView(), R.string.error_unable_to_sync, Snackbar.LENGTH_LONG)
                .setAction(R.string.prompt_view_logs, view -> presenter.onViewPolicyLogs())
                .show();
    }

    @Override
    public void showSyncNotAvailable() {
        // Sync is refused for incomplete policies, so the action offers editing; onEditPolicy then
        // opens the editor only for INCOMPLETE policies.
        Snackbar.make(getView(), R.string.my_customer_sync_canceled, Snackbar.LENGTH_LONG)
                .setAction(R.string.label_edit, view -> presenter.onEditPolicy())
                .show();
    }

    @Override
    public void showPolicyLoadError() {
        showToast(getString(R.string.policy_load_error));
        // Leaves the screen after the toast; onBackPressed may open the customer list first.
        onBackPressed();
    }

    private void showMessage(String message) {
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDeleting(boolean deleting) {
        // nothing to do here
    }

    @Override
    public void showDeletionSuccessful() {
        // The policy no longer exists, so its sync-error notification is cleared before leaving.
        PurchaseRepository.clearSyncErrorNotification(policyId, this);
        showToast(getString(R.string.policy_deleted));
        onBackPressed();
    }

    @Override
    public void showDeleteError(String errorMessage) {
        // The delete error text is inserted as the argument of the policy_delete_error format
        // string.
        showMessage(getString(R.string.policy_delete_error, errorMessage));
    }

    @Override
    public void renewPolicy() {
        // Renew, edit, verify, extend and logs all follow this pattern: pass policyId under the
        // target screen's own key, start it, then play the forward transition.
        Intent intent = new Intent(this, RenewPolicyActivity.class);
        intent.putExtra(RenewPolicyActivity.KEY_POLICY_ID, policyId);
        startActivity(intent);
        UIUtils.animateGoingForward(this);
    }

    @Override
    public void showRenewNotAvailableError() {
        showMessage(getString(R.string.renew_policy_window_closed));
    }

    @Override
    public void editPolicy() {
        Intent intent = new Intent(this, UserDetailsActivity.class);
        intent.putExtra(UserDetailsActivity.PURCHASE_ID_KEY, policyId);
        startActivity(intent);
        UIUtils.animateGoingForward(this);
    }

    @Override
    public void showEditError() {
        showMessage(getString(R.string.my_customer_edit_canceled));
    }

    @Override
    public void verifyPolicy() {
        Intent intent = new Intent(this, LateVerificationActivity.class);
        intent.putExtra(LateVerificationActivity.POLICY_ID, policyId);
        startActivity(intent);
        UIUtils.animateGoingForward(this);
    }

    @Override
    public void showVerifyNotAvailable() {
        showMessage(getString(R.string.my_customer_already_verified));
    }

    @Override
    public void extendPolicy() {
        Intent intent = new Intent(this, ExtendPolicyActivity.class);
        intent.putExtra(ExtendPolicyActivity.POLICY_ID, policyId);
        startActivity(intent);
        UIUtils.animateGoingForward(this);
    }

    @Override
    public void showExtensionNotAvailableError() {
        showMessage(getString(R.string.extend_policy_window_closed));
    }

    @Override
    public void showPolicyLogs() {
        Intent intent = new Intent(this, PolicyLogsActivity.class);
        intent.putExtra(PolicyLogsActivity.POLICY_ID_KEY, policyId);
        startActivity(intent);
        UIUtils.animateGoingForward(this);
    }

    @Override
    public void showInvalidDateError() {
        showMessage(getString(R.string.error_invalid_phone_date));
    }

    @Override
    public void showDeletePrompt(boolean hasReference) {
        // The confirm listener is a method reference bound to the current presenter, so confirming
        // runs deletePolicy on it; hasReference is passed through to the dialog.
        PolicyDeleteDialog dialog = PolicyDeleteDialog.newInstance(hasReference);
        dialog.setOnConfirmListener(presenter::deletePolicy);
        dialog.show(getSupportFragmentManager(), "DELETE_POLICY_DIALOG");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.fragment_costomer_overview, menu);
        MenuItem sync = menu.findItem(R.id.menu_customer_overview_sync);
        // A menu item with an action view receives taps on that view itself rather than through
        // onOptionsItemSelected, so the click listener below routes them to the presenter.
        syncIndicator = (ImageView) sync.getActionView();
        syncIndicator.setImageResource(R.drawable.ic_sync_white);
        syncIndicator.setOnClickListener(view -> presenter.syncWithServer());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item only asks the presenter; the presenter checks the policy state and then calls
        // one of the view methods above.
        switch (item.getItemId()) {
            case R.id.menu_customer_edit:
                presenter.onEditPolicy();
                return true;
            case R.id.menu_customer_extend:
                presenter.extendPolicy();
                return true;
            case R.id.menu_customer_logs:
                presenter.onViewPolicyLogs();
                return true;
            case R.id.menu_customer_overview_delete:
                presenter.onDeletePolicy();
                return true;
            case R.id.menu_customer_overview_sync:
                presenter.syncWithServer();
                return true;
            case R.id.menu_customer_renew:
                presenter.renewPolicy();
                return true;
            case R.id.menu_customer_verify:
                presenter.verifyPolicy();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // When this screen is the only one in its task, the customer list is started first so that
        // going back lands there instead of closing the app.
        if (isTaskRoot()) {
            startActivityAndClearBackStack(CustomersListActivity.class);
        }
        super.onBackPressed();
    }

}
