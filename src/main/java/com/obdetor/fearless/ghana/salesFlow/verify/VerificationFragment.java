/*
 * Shows the code verification screen: a code field, verify, resend and back buttons, and a
 * progress bar that takes the form's place while a code is sent or checked. User actions go
 * straight to the presenter, which answers through the show methods, and onResume calls start on
 * every resume. The purchase passed to showPolicyDetails sets the title. It is later read for the
 * sent-code message, the purchase id handed to the terms screen and the follow-up details.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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
import com.obdetor.fearless.ghana.followUp.FollowUpDetails;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.salesFlow.SalesFlowBaseFragment;
import com.obdetor.fearless.ghana.salesFlow.TermsActivity;
import com.obdetor.fearless.ghana.salesFlow.TextWatcherAdapter;
import com.obdetor.fearless.ghana.util.UIUtils;

public class VerificationFragment extends SalesFlowBaseFragment implements VerificationContract.View {
    /**
     * Set by the activity through setPresenter; every click and onResume use it, so it must be set
     * before the fragment resumes.
     */
    private VerificationContract.Presenter presenter;
    private View formView;
    private ProgressBar progressBar;
    /**
     * Null until showPolicyDetails runs; showSendingCodeSuccessful and skipForward read it and
     * need it set first.
     */
    private Purchase mPurchase;
    private EditText codeInputView;
    private Button verifyButton;

    public VerificationFragment() {
    }

    public static VerificationFragment newInstance() {
        return new VerificationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verification, container, false);

        progressBar = view.findViewById(R.id.verification_loading_progress);
        formView = view.findViewById(R.id.verification_form);

        codeInputView = view.findViewById(R.id.verification_input_view);

        View resendButton = view.findViewById(R.id.verification_resend_button);
        resendButton.setOnClickListener(v -> presenter.sendVerificationCode());
        // The listener is attached before verifyButton is assigned, but it reads the field only
        // when Done fires, by which time onCreateView has set it.
        codeInputView.setOnEditorActionListener((v, actionId, event) -> {
            // Done on the keyboard takes the same path as tapping verify; returning true consumes
            // the action.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                verifyButton.callOnClick();
                return true;
            }
            return false;
        });
        
        verifyButton = view.findViewById(R.id.verification_verify_btn);
        verifyButton.setOnClickListener(v -> {
            // Clears any earlier error before the typed code goes to the presenter, then hides the
            // keyboard.
            codeInputView.setError(null);
            presenter.verifyCode(codeInputView.getText().toString());
            UIUtils.hideKeyboard(getContext(), view);
        });
        codeInputView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Any edit to the code removes an error that is being shown.
                codeInputView.setError(null);
            }
        });

        View backButton = view.findViewById(R.id.verification_back_button);
        backButton.setOnClickListener(v -> presenter.exit());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start runs on every resume, not just the first, so it runs again whenever the user
        // returns to this screen.
        presenter.start();
    }

    @Override
    public void setPresenter(VerificationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showPolicyDetails(Purchase purchase) {
        mPurchase = purchase;
        if (mPurchase.getCustomer() != null) {
            // The title includes the customer's phone number; with no customer the title is left
            // unchanged.
            getActivity().setTitle(getString(R.string.verification_title, mPurchase.getCustomer().getPhoneNumber()));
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
        skipForward();
    }

    @Override
    public boolean isActive() {
        // Reports active only while the fragment is added to its activity.
        return isAdded();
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

    @Override
    public void skipForward() {
        Intent intent = new Intent(getContext(), TermsActivity.class);
        // Passes the purchase id so the terms screen works on the same purchase.
        intent.putExtra(TermsActivity.PURCHASE_ID, mPurchase.getId());
        startActivity(intent);
        UIUtils.animateGoingForward(getActivity());
    }

    private void showLoading(boolean loading) {
        // Shows either the progress bar or the form, never both.
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
            formView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            formView.setVisibility(View.VISIBLE);
        }
    }

    private void showMessage(String message) {
        // getView is the fragment's root view, so this works only once the view has been created.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected FollowUpDetails getDefaultEntryDetails() {
        FollowUpDetails details = super.getDefaultEntryDetails();
        // Adds the customer's name and phone only when both purchase and customer are loaded;
        // otherwise the base details are returned unchanged.
        if (mPurchase != null && mPurchase.getCustomer() != null) {
            details.setName(mPurchase.getCustomer().getName());
            details.setPhoneNumber(mPurchase.getCustomer().getPhoneNumber());
        }
        return details;
    }
}
