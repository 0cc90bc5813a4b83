/*
 * Shows a confirmation dialog before logging out. Confirming calls the login service's logout on
 * an I/O thread and handles its result on the main thread. On success it opens the login screen on
 * a cleared back stack and closes the current screen. A failure is only logged, and the user stays
 * where they are.
 */
package com.obdetor.fearless.ghana.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.LoginActivity;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.util.MainThreadScheduler;
import com.obdetor.fearless.ghana.util.UIUtils;

import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Asks before logging out. On yes the session is cleared and the login screen replaces the back
 * stack.
 */
public class LogoutDialog extends DialogFragment {

    /**
     * Takes no arguments, so there is no bundle to restore after recreation.
     */
    public static LogoutDialog newInstance() {
        return new LogoutDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancel has no listener, so pressing it only closes the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.logout_title)
                .setMessage(R.string.logout_message)
                .setPositiveButton(R.string.label_log_out, (dialog, which) -> logOut())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void logOut() {
        // Kept in a local so the callback still has the screen after the dialog has gone.
        Activity activity = getActivity();
        LoginService loginService = UIUtils.initAppComponent(activity).loginService();
        loginService.logout(activity)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(done -> {
                    // The value emitted by logout is not used; its arrival alone means success.
                    Timber.d("Logged out");
                    // The screen may already have left for login when it saw the token go.
                    if (!activity.isFinishing()) {
                        UIUtils.startActivityAndClearBackStack(activity, LoginActivity.class);
                        // Closes the screen that was showing so it is not left behind the login
                        // screen.
                        activity.finish();
                    }
                }, error -> Timber.e(error, "Unable to log out"));
    }
}
