/*
 * Robolectric tests for extending a policy. The first drives the extension screen from choosing a
 * package to submitting it, then checks the stored purchase, its cover period, the queued sync,
 * what the server sends back and the sales it records. The second calls the policy model directly
 * and expects a package of the same length to be refused. Each test builds its own logged-in
 * component graph and sample policy through the AppHost helpers, and every database read goes
 * through background.
 */
package com.obdetor.fearless.ghana.myCustomers;

import static com.obdetor.fearless.ghana.AppHost.background;
import static com.obdetor.fearless.ghana.AppHost.launch;
import static com.obdetor.fearless.ghana.AppHost.loggedIn;
import static com.obdetor.fearless.ghana.AppHost.policy;
import static com.obdetor.fearless.ghana.AppHost.runUntil;
import static com.obdetor.fearless.ghana.AppHost.syncScheduledFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.myCustomers.extend.ExtendPolicyActivity;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.product.ProductPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtendPolicyActivityTest {

    @Test
    public void extendingMovesTheCurrentCoverToALongerPackageAndSyncsIt() {
        AppComponent graph = loggedIn();
        // The start date is five days back: 5 * 24L * 3600 * 1000 = 432,000,000 ms, and the L
        // keeps the product in long arithmetic. The policy starts on package 11.
        Purchase purchase = policy(graph, "Akos", "0241000007", 11,
                new Date(System.currentTimeMillis() - 5 * 24L * 3600 * 1000), true);
        ExtendPolicyActivity activity = launch(ExtendPolicyActivity.class,
                new Intent().putExtra(ExtendPolicyActivity.POLICY_ID, purchase.getId()));
        ListView packages = activity.findViewById(R.id.extend_policy_packages_list_view);
        // The extension list only gets its rows once loading ends, so the test waits for exactly
        // three packages before it touches any of them.
        runUntil(() -> packages.getAdapter().getCount() == 3);

        // Clicking the view the adapter builds for row 1 picks that package, and the screen fills
        // the amount field with that package's price, 18 here.
        packages.getAdapter().getView(1, null, packages).performClick();
        assertEquals("18", ((EditText) activity.findViewById(R.id.extend_policy_amount_input))
                .getText().toString());
        ((CheckBox) activity.findViewById(R.id.extend_policy_confirm_check_box)).setChecked(true);
        // The submit button only goes ahead with the confirm box ticked, so the box is set first.
        activity.findViewById(R.id.extend_policy_submit_btn).performClick();

        // The screen finishing is the sign that the extension has been saved, so the stored rows
        // are read only after this point.
        runUntil(activity::isFinishing);
        long id = purchase.getId();
        Purchase extended = background(() -> graph.appDatabase().purchaseDao().findById(id));
        List<CoverPeriod> periods = background(() -> graph.appDatabase().coverPeriodDao().findByPolicyId(id));
        // After the extension the policy is on package 12 and has an extension time set. Its cover
        // period lasts 3, and it waits for sync until the queued job or the direct send below
        // runs.
        assertEquals(12, extended.getPackageId());
        assertNotNull(extended.getExtendedOn());
        assertEquals(PurchaseStatus.SYNC_PENDING, extended.getStatus());
        assertEquals(3, periods.get(0).getDuration());
        assertTrue(syncScheduledFor(id));
        // Sending by hand returns the checkout the server now holds: it must name package 12,
        // carry the extension time and have no renewal date, because an extension is not a
        // renewal.
        CheckoutResponse held = background(graph.purchaseRepository().sendToServer(id)::blockingFirst);
        assertEquals(PurchaseStatus.SYNCED,
                background(() -> graph.appDatabase().purchaseDao().findById(id)).getStatus());
        assertEquals(12, held.getProductPackage().getId());
        assertNotNull(held.getExtendedOn());
        assertNull(held.getRenewalDate());
        List<CoverPeriod> synced = background(() -> graph.appDatabase().coverPeriodDao().findByPolicyId(id));
        // The extension changes the existing cover period and does not add one. Syncing must keep
        // that single period and leave its end date where it was before the sync.
        assertEquals(1, synced.size());
        assertEquals(3, synced.get(0).getDuration());
        assertEquals(periods.get(0).getEndDate(), synced.get(0).getEndDate());
        // The sale and the extension's payment are two sales.
        String sales = background(() -> {
            // Sales are first restored from the server so the local SalesStat table holds what the
            // back end recorded for this policy.
            graph.salesStatRepository().restoreFromServer().blockingGet();
            try (Cursor c = graph.appDatabase().query(
                    "SELECT amount FROM SalesStat WHERE purchase_id = ? ORDER BY amount", new Object[]{id})) {
                StringBuilder amounts = new StringBuilder();
                while (c.moveToNext()) amounts.append(c.getInt(0)).append(' ');
                return amounts.toString().trim();
            }
        });
        assertEquals("10 18", sales);
    }

    @Test
    public void extendRefusesAPackageThatIsNotLonger() {
        AppComponent graph = loggedIn();
        // This time the policy already starts on package 12, so the same package offered again is
        // not any longer.
        Purchase purchase = policy(graph, "Akos", "0241000007", 12,
                new Date(System.currentTimeMillis() - 5 * 24L * 3600 * 1000), false);
        ProductPackage sameLength = background(() -> graph.appDatabase().productPackageDao().findOne(12));

        // The exception has to come through background for assertThrows to see it. Nothing is
        // expected to be saved.
        assertThrows(IllegalArgumentException.class,
                () -> background(() -> graph.policyManagementModel().extend(purchase, sameLength, 0)));
    }
}
