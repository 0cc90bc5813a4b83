/*
 * Shows the login form and routes its input to a LoginPresenter created in onCreateView. The
 * password field's editor action and the sign-in button both submit the current username and
 * password. The presenter answers by flagging blank fields, swapping the form for a progress view,
 * showing a Snackbar on failure, or starting the next activity with the back stack cleared. The
 * forgot-password button hands off to the screen controller. The presenter runs between onResume
 * and onPause.
 */
package com.obdetor.fearless.ghana.auth.login;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.account.AccountOverviewActivity;
import com.obdetor.fearless.ghana.auth.AuthenticationScreenController;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.salesFlow.intro.SalesFlowStartActivity;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;

public class LoginFragment extends Fragment implements LoginContract.View {

    // UI references.
    private EditText mUsernameView;

    private EditText mPasswordView;

    private View mProgressView;

    private View mLoginFormView;

    private LoginContract.Presenter presenter;

    /**
     * Set only through newInstance; used by the forgot-password button.
     */
    private AuthenticationScreenController screenController;

    public static LoginFragment newInstance(AuthenticationScreenController screenController) {
        LoginFragment fragment = new LoginFragment();
        fragment.screenController = screenController;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        if (getActivity() != null) {
            getActivity().setTitle(R.string.label_login);
        }

        // Presenter
        LoginService loginService = Injector.getAppComponent(getContext()).loginService();
        // Unlike ForgotPasswordPresenter, this presenter does not register itself, so the fragment
        // must call setPresenter here.
        setPresenter(new LoginPresenter(LoginFragment.this, loginService));

        // Set up the login form.
        mUsernameView = view.findViewById(R.id.login_username);
        mPasswordView = view.findViewById(R.id.login_password);

        mPasswordView.setOnEditorActionListener((textView, id, keyEvent) -> {
            // Besides Done, the unspecified action id also submits; any other action is left to
            // default handling.
            if (id == EditorInfo.IME_ACTION_DONE || id == EditorInfo.IME_ACTION_UNSPECIFIED) {
                attemptLogin();
                return true;
            }
            return false;
        });

        // Buttons
        Button loginButton = view.findViewById(R.id.login_sign_in_button);
        loginButton.setOnClickListener(v -> attemptLogin());

        mLoginFormView = view.findViewById(R.id.login_form);
        mProgressView = view.findViewById(R.id.login_progress);

        view.findViewById(R.id.login_forgot_password_btn).setOnClickListener(v -> screenController.showForgotPassword());
        LoginService.clearLoginNotification(getContext());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the form visible again, undoing a progress state left by a request that onPause
        // cancelled.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears pending login requests so their callbacks cannot reach this fragment while
        // paused.
        presenter.releaseResources();
    }

    /**
     * Passes the entered credentials to the presenter, which validates them
     * and performs the login.
     */
    private void attemptLogin() {
        presenter.login(mUsernameView.getText().toString(), mPasswordView.getText().toString());
    }

    @Override
    public void showEmptyPasswordError() {
        mPasswordView.setError(getString(R.string.error_field_required));
        mPasswordView.requestFocus();
    }

    @Override
    public void showEmptyUsernameError() {
        mUsernameView.setError(getString(R.string.error_field_required));
        mUsernameView.requestFocus();
    }

    @Override
    public void clearEmptyUsernameError() {
        mUsernameView.setError(null);
    }

    @Override
    public void clearEmptyPasswordError() {
        mPasswordView.setError(null);
    }

    @Override
    public void hideKeyboard() {
        UIUtils.hideKeyboard(getContext(), getView());
    }

    @Override
    public void setLoading(boolean isLoading) {
        // The form and the progress view always have opposite visibility.
        mLoginFormView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        mProgressView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoginSuccessScreen() {
        // Both navigation methods start a new activity and clear the back stack, so Back does not
        // return to login; the presenter picks one using the user's change-password flag.
        UIUtils.startActivityAndClearBackStack(getContext(), SalesFlowStartActivity.class);
    }

    @Override
    public void showUpdatePasswordScreen() {
        // Chosen when the logged-in user must change their password.
        UIUtils.startActivityAndClearBackStack(getContext(), AccountOverviewActivity.class);
    }

    @Override
    public void showLoginError(Throwable error) {
        // Unlike the reset-code error, the extracted message is shown on its own, with no wrapping
        // template.
        String errorMsg = StringUtils.extractSyncMessage(error, getResources());
        Snackbar.make(getView(), errorMsg, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Lets the presenter ignore results that arrive after the fragment is detached.
        return isAdded();
    }

}
