/*
 * Robolectric test of verifying a policy after the sale. A logged-in graph and an unverified
 * policy are set up, the verification screen is opened on that policy, and the code the
 * StubBackend sent is typed back in. The test then checks that the stored purchase is verified and
 * that a sync is queued for it.
 */
package com.obdetor.fearless.ghana.myCustomers;

import static com.obdetor.fearless.ghana.AppHost.background;
import static com.obdetor.fearless.ghana.AppHost.launch;
import static com.obdetor.fearless.ghana.AppHost.loggedIn;
import static com.obdetor.fearless.ghana.AppHost.policy;
import static com.obdetor.fearless.ghana.AppHost.runUntil;
import static com.obdetor.fearless.ghana.AppHost.syncScheduledFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.myCustomers.verify.LateVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LateVerificationActivityTest {

    @Test
    public void theCodeSentToTheCustomerVerifiesThePolicy() {
        AppComponent graph = loggedIn();
        Purchase purchase = policy(graph, "Afia", "0241000008", 11, new Date(), true);
        // The back end keeps the last code an earlier test asked for: this one waits for a new one.
        String previousCode = StubBackend.lastVerificationCode();
        // The screen gets the policy id as an extra and asks the back end to send a code when it
        // starts.
        LateVerificationActivity activity = launch(LateVerificationActivity.class,
                new Intent().putExtra(LateVerificationActivity.POLICY_ID, purchase.getId()));
        // All three parts must hold: a code exists, it differs from the one kept from an earlier
        // test, and the form is visible. Without the middle check, an old code could be typed
        // before the new one arrives.
        runUntil("the code to be sent", () -> StubBackend.lastVerificationCode() != null
                && !StubBackend.lastVerificationCode().equals(previousCode)
                && activity.findViewById(R.id.verification_form).isShown());

        ((EditText) activity.findViewById(R.id.verification_input_view))
                .setText(StubBackend.lastVerificationCode());
        // Clicking verify sends the typed code, which is the exact code the StubBackend reports.
        activity.findViewById(R.id.verification_verify_btn).performClick();

        // The screen closes once the policy is verified and its sync queued.
        runUntil(activity::isFinishing);
        long id = purchase.getId();
        // The purchase is read again by id, because the in-memory purchase object from policy() is
        // not updated by the screen.
        assertTrue(background(() -> graph.appDatabase().purchaseDao().findById(id).isVerified()));
        assertTrue(syncScheduledFor(id));
    }
}
