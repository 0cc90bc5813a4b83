/*
 * Exercises the password reset path on LoginActivity, which swaps LoginFragment,
 * ForgotPasswordFragment and ResetPasswordFragment in one container. Each step clicks a button on
 * the shown fragment, then waits with AppHost.runUntil until the expected fragment is in the
 * container. The full flow takes the code from StubBackend.lastResetCode and finally logs in with
 * the new password. The last test runs the reset's AsyncTask inline and recreates the activity
 * before the answer is handled on the main thread.
 */
package com.obdetor.fearless.ghana.auth;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obdetor.fearless.ghana.AppHost;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.forgot.ForgotPasswordFragment;
import com.obdetor.fearless.ghana.auth.login.LoginFragment;
import com.obdetor.fearless.ghana.salesFlow.intro.SalesFlowStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stub.backend.StubBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Forgot password sends a reset code; reset password sets a new one with it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    /**
     * Reassigned when the activity is recreated, so shown, view and type always read the current
     * instance.
     */
    private LoginActivity screen;

    @Before
    public void setUp() {
        AppHost.freshApp();
        screen = AppHost.launch(LoginActivity.class);
        // The fragment need not be in the container when launch returns, so setUp waits for it.
        AppHost.runUntil(() -> shown() instanceof LoginFragment);
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        // The same button id is the forgot-password link on the login form and the submit on the
        // forgot form. It is looked up in whichever fragment is shown.
        view(R.id.login_forgot_password_btn).performClick();
        AppHost.runUntil(() -> shown() instanceof ForgotPasswordFragment);
        type(R.id.login_username, "resetagent");
        view(R.id.login_forgot_password_btn).performClick();
        AppHost.runUntil(() -> shown() instanceof ResetPasswordFragment);

        // The reset code is the one StubBackend issued for the forgot request just made.
        type(R.id.login_reset_code, StubBackend.lastResetCode());
        type(R.id.login_password, "renewed1");
        type(R.id.login_password_confirm, "renewed1");
        view(R.id.login_reset_password_btn).performClick();
        AppHost.runUntil(() -> shown() instanceof LoginFragment);

        // Opening the sales start proves the new password is now accepted.
        assertTrue(AppHost.logIn(screen, "resetagent", "renewed1") instanceof SalesFlowStartActivity);
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() {
        // Opens the reset form directly without a forgot step, so no reset code was requested for
        // this test.
        screen.showResetPassword();
        AppHost.runUntil(() -> shown() instanceof ResetPasswordFragment);

        type(R.id.login_reset_code, "123456");
        type(R.id.login_password, "renewed1");
        type(R.id.login_password_confirm, "renewed2");
        view(R.id.login_reset_password_btn).performClick();

        TextView confirmation = (TextView) view(R.id.login_password_confirm);
        assertEquals(screen.getString(R.string.error_password_mismatch), confirmation.getError());
        // After the refusal the form stays open rather than returning to the login fragment.
        assertTrue(shown() instanceof ResetPasswordFragment);
    }

    @Test
    public void resetEndingAfterTheScreenTurnsLeavesTheTurnedScreenOpen() {
        // The reset runs at once and its answer waits on the main thread, as when it ends mid-turn.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A controller is needed here, unlike launch, so the activity can be recreated mid-reset.
        ActivityController<LoginActivity> controller = AppHost.start(LoginActivity.class, null);
        screen = controller.get();
        screen.showResetPassword();
        AppHost.runUntil(() -> shown() instanceof ResetPasswordFragment);

        type(R.id.login_reset_code, "000000");
        type(R.id.login_password, "renewed1");
        type(R.id.login_password_confirm, "renewed1");
        view(R.id.login_reset_password_btn).performClick();
        // recreate builds a new activity while the reset's answer is still queued. screen must
        // point at the new one.
        screen = controller.recreate().get();

        // Passes once the recreated activity shows the reset form resumed after the queued answer
        // is handled.
        AppHost.runUntil(() -> shown() instanceof ResetPasswordFragment && shown().isResumed());
    }

    /**
     * The fragment currently in single_fragment_container, or null if there is none.
     */
    private Fragment shown() {
        return screen.getSupportFragmentManager().findFragmentById(R.id.single_fragment_container);
    }

    /** Views are looked up in the shown fragment: the one leaving may still be animating out. */
    private View view(int id) {
        return shown().getView().findViewById(id);
    }

    /**
     * Sets the text of the field in the shown fragment.
     */
    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }
}
