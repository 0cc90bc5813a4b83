package com.obdetor.fearless.ghana.myCustomers;

import static com.obdetor.fearless.ghana.myCustomers.CustomersTestSupport.call;
import static com.obdetor.fearless.ghana.myCustomers.CustomersTestSupport.loggedInAgent;
import static com.obdetor.fearless.ghana.myCustomers.CustomersTestSupport.policy;
import static com.obdetor.fearless.ghana.myCustomers.CustomersTestSupport.syncScheduledFor;
import static com.obdetor.fearless.ghana.myCustomers.CustomersTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.myCustomers.verify.LateVerificationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class LateVerificationActivityTest {

    @Test
    public void theCodeSentToTheCustomerVerifiesThePolicy() {
        AppComponent graph = loggedInAgent();
        Purchase purchase = policy(graph, "Afia", "0241000008", 11, new Date(), true);
        LateVerificationActivity activity = Robolectric.buildActivity(LateVerificationActivity.class,
                new Intent().putExtra(LateVerificationActivity.POLICY_ID, purchase.getId())).setup().get();
        waitFor(() -> StubBackend.lastVerificationCode() != null
                && activity.findViewById(R.id.verification_form).isShown());

        ((EditText) activity.findViewById(R.id.verification_input_view))
                .setText(StubBackend.lastVerificationCode());
        activity.findViewById(R.id.verification_verify_btn).performClick();

        long id = purchase.getId();
        waitFor(() -> call(() -> graph.appDatabase().purchaseDao().findById(id).isVerified()));
        assertTrue(syncScheduledFor(id));
    }
}
