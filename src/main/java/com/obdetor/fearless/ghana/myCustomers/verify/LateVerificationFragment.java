/*
 * Shows a code form for a policy sold earlier. Verify, resend and back each call the presenter,
 * and the presenter reports back through the View methods here. The presenter must be set before
 * onResume, because onResume calls start on it; LateVerificationActivity sets it in its onCreate.
 * mPurchase is stored by showPolicyDetails and read later for the customer's phone number and for
 * the id of the sync job scheduled on success.
 */
package com.obdetor.fearless.ghana.myCustomers.verify;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.salesFlow.TextWatcherAdapter;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationContract;
import com.obdetor.fearless.ghana.sync.SinglePolicySyncJob;
import com.obdetor.fearless.ghana.util.UIUtils;

public class LateVerificationFragment extends Fragment implements VerificationContract.View {

    private ProgressBar progressBar;
    private View formView;
    private EditText codeInputView;
    private Button verifyButton;
    private VerificationContract.Presenter presenter;
    private Purchase mPurchase;

    public LateVerificationFragment() {
    }

    public static LateVerificationFragment newInstance() {
        return new LateVerificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_late_verification, container, false);

        progressBar = view.findViewById(R.id.verification_loading_progress);
        formView = view.findViewById(R.id.verification_form);

        codeInputView = view.findViewById(R.id.verification_input_view);

        view.findViewById(R.id.verification_resend_button).setOnClickListener(v ->
                presenter.sendVerificationCode());

        // The keyboard's done action behaves like tapping verify. verifyButton is assigned further
        // down, but this listener only runs after onCreateView has returned, so the field is set
        // by then.
        codeInputView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyButton.callOnClick();
                return true;
            }

            return false;
        });

        verifyButton = view.findViewById(R.id.verification_verify_btn);
        verifyButton.setOnClickListener(v -> {
            // Clears the previous error before the new code is checked, so an old message does not
            // stay next to a new result.
            codeInputView.setError(null);
            presenter.verifyCode(codeInputView.getText().toString());
            UIUtils.hideKeyboard(getContext(), view);
        });

        // Any edit removes the error shown on the field, so an error lasts only until the code is
        // changed.
        codeInputView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                codeInputView.setError(null);
            }
        });

        view.findViewById(R.id.verification_back_button).setOnClickListener(v -> {
            presenter.exit();
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one, so coming back to this screen calls start
        // again.
        presenter.start();
    }

    @Override
    public void setPresenter(VerificationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPolicyDetails(Purchase purchase) {
        // Keeps the purchase for later callbacks. The title changes to show the phone number only
        // when a customer is attached; otherwise the title stays as it was.
        mPurchase = purchase;
        if (mPurchase.getCustomer() != null) {
            getActivity().setTitle(getString(R.string.verification_title,
                    mPurchase.getCustomer().getPhoneNumber()));
        }
    }

    @Override
    public void showSendingCodeIndicator(boolean show) {
        showLoading(show);
    }

    @Override
    public void showSendingCodeError() {
        showMessage(getString(R.string.verification_sending_failed));
    }

    @Override
    public void showSendingCodeSuccessful() {
        showMessage(getString(R.string.verification_sent, mPurchase.getCustomer().getPhoneNumber()));
    }

    @Override
    public void showVerifyingCodeIndicator(boolean show) {
        showLoading(show);
    }

    @Override
    public void showVerificationSuccessful() {
        // Depends on showPolicyDetails having stored mPurchase. It schedules a sync of this one
        // policy, shows a short confirmation and then asks the presenter to exit.
        SinglePolicySyncJob.schedule(mPurchase.getId());
        Toast.makeText(getContext(), R.string.verification_successful, Toast.LENGTH_SHORT).show();
        presenter.exit();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity, so the presenter can check this
        // before updating views.
        return isAdded();
    }

    @Override
    public void skipForward() {
        // not implemented
    }

    @Override
    public void showVerificationError() {
        showMessage(getString(R.string.verification_error));
    }

    @Override
    public void showPolicyLoadError() {
        Toast.makeText(getContext(), R.string.error_policy_missing, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    /**
     * Shows either the progress bar or the form, never both. Sending and verifying share this same
     * toggle.
     */
    private void showLoading(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
            formView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            formView.setVisibility(View.VISIBLE);
        }
    }

    private void showMessage(String message) {
        // Anchored to the fragment's root view, so this needs onCreateView to have run.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG)
                .show();
    }
}
