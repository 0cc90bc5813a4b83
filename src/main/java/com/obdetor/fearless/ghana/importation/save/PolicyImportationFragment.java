/*
 * Reuses the policy overview screen for a remote policy and adds import feedback and an import
 * menu item. A failure shows a snackbar with the error message. Success shows a toast and opens
 * the saved policy's details through startActivityAndClearBackStack. The menu action goes to the
 * presenter only when the presenter supports importing.
 */
package com.obdetor.fearless.ghana.importation.save;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyOverviewFragment;
import com.obdetor.fearless.ghana.util.UIUtils;

/**
 * Save remote policy to db
 */
public class PolicyImportationFragment extends PolicyOverviewFragment implements PolicyImportationContract.View {

    public static PolicyOverviewFragment newInstance() {
        return new PolicyImportationFragment();
    }

    @Override
    public void showPolicyImportationError(String message) {

        // The error message fills the placeholder in the import-error string resource.
        Snackbar.make(getView(), getString(R.string.policy_import_error, message), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showImportationSuccessful(long purchaseId) {
        Toast.makeText(getContext(), R.string.policy_imported_successfully, Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getContext(), PolicyDetailsActivity.class);
        // The details screen receives the id of the purchase just saved, not the remote response
        // id.
        intent.putExtra(PolicyDetailsActivity.PURCHASE_ID, purchaseId);
        UIUtils.startActivityAndClearBackStack(getContext(), intent);
        UIUtils.animateGoingForward(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called and the import item does not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.policy_import,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if(item.getItemId() == R.id.menu_policy_import) {
            // getPresenter is typed as the overview presenter; presenters without an import action
            // are skipped, yet the item still counts as handled.
            if (getPresenter() instanceof PolicyImportationContract.Presenter) {
                ((PolicyImportationContract.Presenter) getPresenter()).importPolicy();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
