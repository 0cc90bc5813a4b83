/*
 * Shows the forgot-password screen. A username field and a send button pass the typed name to a
 * ForgotPasswordPresenter built in onCreateView. The presenter calls back to swap the form for a
 * progress view, flag an empty field, or report the outcome in a Snackbar. On success the screen
 * controller switches to the reset-password screen. The presenter starts in onResume and drops
 * pending requests in onPause, so onCreateView must run before either.
 */
package com.obdetor.fearless.ghana.auth.forgot;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.AuthenticationScreenController;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.salesFlow.TextWatcherAdapter;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;

public class ForgotPasswordFragment extends Fragment implements ForgotPasswordContract.View {

    private ForgotPasswordContract.Presenter presenter;

    private AuthenticationScreenController screenController;

    private TextView usernameView;

    private Button sendCodeBtn;

    private View loadingView;

    /**
     * Use this factory, since both navigation actions dereference screenController.
     */
    public static ForgotPasswordFragment newInstance(AuthenticationScreenController screenController) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.screenController = screenController;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        if (getActivity() != null) {
            getActivity().setTitle(R.string.label_forgot_password);
        }

        // Presenter
        LoginService loginService = Injector.getAppComponent(getContext()).loginService();
        // A new presenter is built on each view creation, so a recreated view starts with an empty
        // set of pending requests.
        setPresenter(new ForgotPasswordPresenter(loginService, ForgotPasswordFragment.this));

        usernameView = view.findViewById(R.id.login_username);
        sendCodeBtn = view.findViewById(R.id.login_forgot_password_btn);
        loadingView = view.findViewById(R.id.forgot_password_progress_bar);

        // Each edit clears any empty-username error set earlier.
        usernameView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                presenter.onUserNameChanged();
            }
        });
        // Only the Done action sends; returning true consumes it, and other actions fall through
        // to default handling.
        usernameView.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                tryToSendCode();
                return true;
            }
            return false;
        });
        // Buttons
        view.findViewById(R.id.login_sign_in_button).setOnClickListener(v -> screenController.showLogin());
        sendCodeBtn.setOnClickListener(v -> tryToSendCode());
        return view;
    }

    private void tryToSendCode() {
        presenter.sendPasswordResetCode(usernameView.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() makes the form visible again; a request cancelled in onPause never reaches its
        // callbacks, so without this the progress view could stay up.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Disposes any in-flight reset request so its callbacks do not run while paused.
        presenter.releaseResources();
    }

    @Override
    public void hideKeyboard() {
        UIUtils.hideKeyboard(getContext(), getView());
    }

    @Override
    public void showUsernameEmptyError() {
        usernameView.setError(getString(R.string.error_field_required));
        usernameView.requestFocus();
    }

    @Override
    public void clearUsernameEmptyError() {
        usernameView.setError(null);
    }

    @Override
    public void showLoading(boolean loading) {
        // Progress view and form are exclusive; while loading, the field and button are GONE, so
        // the button cannot be pressed again.
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            usernameView.setVisibility(View.GONE);
            sendCodeBtn.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            usernameView.setVisibility(View.VISIBLE);
            sendCodeBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCodeGenerationError(Throwable t) {
        // The error is turned into a message and inserted into the localized send-error text.
        String errorMsg = StringUtils.extractSyncMessage(t, getResources());
        Snackbar.make(getView(), getString(R.string.forgot_password_code_send_error, errorMsg), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showCodeSuccessfullySent() {
        // Navigates first, then reads the username still held in the field to name where the code
        // went.
        screenController.showResetPassword();
        Snackbar.make(getView(), getString(R.string.forgot_password_code_sent, usernameView.getText()), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setPresenter(ForgotPasswordContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before touching the UI, so results that arrive after the
        // fragment leaves its activity are ignored.
        return isAdded();
    }

}
