/*
 * Screen where a user enters a reset code and a new password twice. onCreateView sets up the
 * validation rules and routes two triggers to tryToReset: keyboard Done on the confirmation field
 * and the reset button. tryToReset validates the input, packs it into ResetPasswordDetails and
 * runs ResetPasswordTask. The task calls LoginService.resetPassword off the main thread; back on
 * the main thread it returns to the login screen on success or shows the error in a snackbar. The
 * host activity must implement AuthenticationScreenController, which also supplies the
 * forgot-password navigation.
 */
package com.obdetor.fearless.ghana.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.util.UIUtils;

public class ResetPasswordFragment extends Fragment {

    private AwesomeValidation validation;
    private EditText codeInput;
    private EditText passwordInput;
    private EditText passwordConfirmationInput;
    private LoginService loginService;
    /**
     * Host activity seen through its navigation interface; set in onAttach and used by the buttons
     * and by the task.
     */
    private AuthenticationScreenController screenController;

    public static ResetPasswordFragment newInstance() {
        return new ResetPasswordFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the hosting activity does not implement
        // AuthenticationScreenController.
        screenController = (AuthenticationScreenController)activity;
        activity.setTitle(R.string.label_reset_password);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_reset_password, container, false);

        // Set only when the view is created; tryToReset can run only from that view, so
        // loginService is set by then.
        loginService = Injector.getAppComponent(getContext()).loginService();
        // UNDERLABEL shows each error as text under its field; this style needs a context, which
        // is set right after.
        validation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validation.setContext(getContext());

        codeInput = view.findViewById(R.id.login_reset_code);
        // ".+" demands at least one character; an empty code fails.
        validation.addValidation(codeInput, ".+", getString(R.string.error_field_required));

        passwordInput = view.findViewById(R.id.login_password);
        // At least six characters: "abc12" fails, "abc123" passes.
        validation.addValidation(passwordInput, ".{6,}", getString(R.string.error_password_short));

        passwordConfirmationInput = view.findViewById(R.id.login_password_confirm);
        // The confirmation must equal the password field's text; both fields are found by id in
        // the activity, so they must be in its view tree when validate() runs.
        validation.addValidation(getActivity(),
                R.id.login_password_confirm, R.id.login_password, R.string.error_password_mismatch);

        // Done on the keyboard submits the form; returning true consumes the action, and any other
        // action falls through to default handling.
        passwordConfirmationInput.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                tryToReset();
                return true;
            }
            return false;
        });

        view.findViewById(R.id.login_reset_password_btn).setOnClickListener(buttonView -> tryToReset());
        view.findViewById(R.id.login_forgot_password_btn).setOnClickListener(buttonView -> screenController.showForgotPassword());

        return view;
    }

    /**
     * The keyboard is hidden even when validation then fails; on failure the method returns early
     * and the error labels stay visible.
     */
    private void tryToReset() {
        UIUtils.hideKeyboard(getContext(), getView());

        if(!validation.validate()){
            return;
        }

        // The text is passed exactly as typed, without trimming.
        ResetPasswordDetails details = new ResetPasswordDetails(
                codeInput.getText().toString(),
                passwordInput.getText().toString(),
                passwordConfirmationInput.getText().toString()
        );

        // The blocking network call runs in the task's background step, never on the main thread.
        new ResetPasswordTask(details).execute();
    }


    /**
     * The inner task holds the fragment and reads its view and screenController when it finishes.
     */
    @SuppressLint("StaticFieldLeak")
    private class ResetPasswordTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * error is written on the worker thread in doInBackground and read on the main thread in
         * onPostExecute; AsyncTask runs those two steps in order.
         */
        private ResetPasswordDetails details;
        private String error;
        private ProgressDialog progressDialog;

        public ResetPasswordTask(ResetPasswordDetails details){
            this.details = details;
        }

        @Override
        protected void onPreExecute (){
            // Modal dialog with an empty title, shown on the main thread before the work starts
            // and dismissed in onPostExecute.
            progressDialog = ProgressDialog.show(getContext(), "",
                    getString(R.string.label_resting_password));
        }

        @Override
        protected Boolean doInBackground(final Void... params) {
            try {
                // resetPassword returns only true or throws, so false here comes only from the
                // catch below, with error set.
                return loginService.resetPassword(details);
            } catch (AuthenticationException e) {
                error = e.getMessage();
                return false;
            }
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // A fragment gone with its activity (a turn of the screen) has no view to report to;
            // its dialog went with that activity's window.
            if (!isAdded()) return;

            progressDialog.dismiss();

            // success is never null: doInBackground returns only true or false.
            if (success) {
                // Navigation happens first, then the snackbar is attached to this fragment's view.
                screenController.showLogin();
                Snackbar.make(getView(), getString(R.string.success_password_reset), Snackbar.LENGTH_SHORT).show();
            } else {
                // The server or network message fills the format argument of the error string.
                Snackbar.make(getView(), getString(R.string.error_resting_password, error),
                        Snackbar.LENGTH_SHORT).show();
            }

        }
    }
}
