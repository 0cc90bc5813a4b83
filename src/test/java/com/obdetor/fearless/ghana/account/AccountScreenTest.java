/*
 * Drives the account screen through AppHost. Each test signs in, waits for the screen to show the
 * user's fields, fills and submits the password form with changePassword, then checks the result
 * on screen and in the stored user. The first test depends on a login as "newagent" landing
 * straight on AccountOverviewActivity. The second logs in as an ordinary agent and opens that
 * screen itself.
 */
package com.obdetor.fearless.ghana.account;

import android.app.Activity;
import android.widget.TextView;

import com.obdetor.fearless.ghana.AppHost;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.auth.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest {

    private LoginService loginService;

    @Before
    public void setUp() {
        // Only the login service of the new component is kept. The first test reads the stored
        // user back through it.
        loginService = AppHost.freshApp().loginService();
    }

    /** The seeded user "newagent" is flagged to change the password. */
    @Test
    public void flaggedUserIsSentToTheAccountScreenAndChangesThePassword() {
        Activity account = AppHost.logIn("newagent", "welcome1");
        assertTrue(account instanceof AccountOverviewActivity);
        // The username view is filled after launch, so the test waits for it before reading the
        // name and policy number views.
        AppHost.runUntil(() -> "newagent".equals(text(account, R.id.account_username_view)));
        assertEquals("Efua Asante", text(account, R.id.account_name_view));
        assertEquals("EA", text(account, R.id.account_policy_number_view));

        changePassword(account, "welcome1", "welcome2", "welcome2");
        String updated = account.getString(R.string.success_password_reset);
        // Success is detected by the resource text appearing anywhere in the window, not in a
        // particular view.
        AppHost.runUntil(() -> AppHost.visibleTexts(account.getWindow().getDecorView()).contains(updated));

        // loadCurrentUser runs through AppHost.background. The user it returns must no longer
        // carry the change-password flag.
        User user = AppHost.background(loginService::loadCurrentUser);
        assertFalse(user.isChangePassword());
        // A successful change clears the current-password field. In the mismatch test below, the
        // field keeps the typed text.
        assertEquals("", text(account, R.id.account_current_password_input));
    }

    @Test
    public void mismatchedNewPasswordsAreRefused() {
        AppHost.logIn("agent", "fearless1");
        Activity account = AppHost.launch(AccountOverviewActivity.class);
        AppHost.runUntil(() -> "agent".equals(text(account, R.id.account_username_view)));

        changePassword(account, "fearless1", "fearless3", "fearless4");

        String mismatch = account.getString(R.string.error_password_mismatch);
        AppHost.runUntil(() -> AppHost.visibleTexts(account.getWindow().getDecorView()).contains(mismatch));
        // The refused change leaves the typed current password in place, so the agent can correct
        // only the new ones.
        assertEquals("fearless1", text(account, R.id.account_current_password_input));
    }

    private static void changePassword(Activity account, String current, String password, String confirmation) {
        ((TextView) account.findViewById(R.id.account_current_password_input)).setText(current);
        ((TextView) account.findViewById(R.id.account_new_password_input)).setText(password);
        ((TextView) account.findViewById(R.id.account_password_confirmation_input)).setText(confirmation);
        // All three fields are set before the click, so the submit sees the final values. A
        // confirmation that differs from the new password gives the mismatch case.
        account.findViewById(R.id.account_reset_password_btn).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
