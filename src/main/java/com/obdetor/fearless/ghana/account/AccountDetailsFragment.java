/*
 * Shows the logged-in user's account details and a password-change form, acting as the view side
 * of the account management contract. The hosting activity creates a presenter that registers
 * itself through setPresenter. After that, onResume calls start to load the user and onPause calls
 * releaseResources, so the presenter must be set before the fragment resumes. A button click first
 * runs the on-screen input checks, and only if they pass hands the three password strings to the
 * presenter, which reports the outcome through the show methods. Every user-facing message appears
 * as a long Snackbar on the fragment's root view.
 */
package com.obdetor.fearless.ghana.account;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.User;
import com.obdetor.fearless.ghana.network.NetworkUtil;

public class AccountDetailsFragment extends Fragment implements AccountManagementContract.View {
    private AccountManagementContract.Presenter presenter;

    @BindView(R.id.account_name_view)
    TextView nameView;
    @BindView(R.id.account_username_view)
    TextView usernameView;
    @BindView(R.id.account_policy_number_view)
    TextView policyNumberTokenView;
    @BindView(R.id.account_current_password_input)
    EditText currentPasswordInput;
    @BindView(R.id.account_new_password_input)
    EditText newPasswordInput;
    @BindView(R.id.account_password_confirmation_input)
    EditText confirmationInput;
    @BindView(R.id.account_password_container)
    View passwordContainer;
    @BindView(R.id.account_loading_progress)
    ProgressBar progressBar;
    @BindView(R.id.account_reset_password_btn)
    Button updatePasswordBtn;

    public static AccountDetailsFragment newInstance() {
        return new AccountDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_account_details, container, false);
        // Fills the annotated fields from the inflated layout; every view field below is null
        // until this runs.
        ButterKnife.bind(this, root);

        AwesomeValidation validation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validation.setContext(getContext());

        String requiredErrorText = getString(R.string.error_field_required);
        String passwordLengthErrorText = getString(R.string.error_password_short);

        // The patterns put field-level errors under each input: '.+' rejects an empty current
        // password, and '.{6,}' needs at least six characters, so 'abc' fails and 'abcdef' passes.
        // The presenter repeats these checks with trimming, so six spaces pass here but are
        // refused there.
        validation.addValidation(currentPasswordInput, ".+", requiredErrorText);
        validation.addValidation(newPasswordInput, ".{6,}", passwordLengthErrorText);
        validation.addValidation(confirmationInput, ".{6,}", passwordLengthErrorText);

        // Nothing reaches the presenter unless every registered rule passes; whether the new
        // password and confirmation are equal is left to the presenter.
        updatePasswordBtn.setOnClickListener( (v) -> {
            if(validation.validate()) {
                presenter.resetPassword(currentPasswordInput.getText().toString(),
                        newPasswordInput.getText().toString(), confirmationInput.getText().toString());
            }
        });

        return root;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the user details each time the fragment becomes visible again, not only on first
        // creation.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the presenter's pending work so that late results are not delivered while the
        // fragment is paused.
        presenter.releaseResources();
    }

    @Override
    public void showAccountDetails(User user) {
        nameView.setText(user.getName());
        usernameView.setText(user.getUsername());
        policyNumberTokenView.setText(user.getPolicyNumberToken());
    }

    @Override
    public void showLoadError(String message) {
        // The load error string is formatted with the error message as its argument.
        showMessage(getString(R.string.account_load_error, message));
    }

    @Override
    public void showMissingCurrentPassword() {
        showMessage(getString(R.string.account_missing_current_password));
    }

    @Override
    public void showInvalidNewPasswordError() {
        showMessage(getString(R.string.account_invalid_new_password));
    }

    @Override
    public void showConfirmationPasswordMismatch() {
        showMessage(getString(R.string.error_password_mismatch));
    }

    @Override
    public void showPasswordUpdateError(String error) {
        // When the device is offline, a failed update is reported as missing connectivity;
        // otherwise it is reported with the error text passed in by the presenter.
        if(NetworkUtil.isInternetAvailable(getContext())) {
            showMessage(getString(R.string.account_password_update_error, error));
        } else {
            showMessage(getString(R.string.error_no_internet_available));
        }
    }

    @Override
    public void showPasswordUpdated() {
        showMessage(getString(R.string.success_password_reset));

        // Clears all three inputs after a successful update so the old passwords do not stay on
        // screen.
        currentPasswordInput.setText(null);
        newPasswordInput.setText(null);
        confirmationInput.setText(null);
    }

    @Override
    public void setPresenter(AccountManagementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before each callback, so results that arrive after the
        // fragment is detached are dropped.
        return isAdded();
    }

    @Override
    public void setLoadingIndicator(boolean loading) {
        // While loading, the password form is hidden and the progress bar takes its place; passing
        // false restores the form.
        if(loading) {
            progressBar.setVisibility(View.VISIBLE);
            passwordContainer.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            passwordContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showMessage(String message) {
        // getView must be non-null here, so messages can only be shown between onCreateView and
        // onDestroyView.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }
}
