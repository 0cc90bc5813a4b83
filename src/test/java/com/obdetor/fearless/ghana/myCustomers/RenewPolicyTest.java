/*
 * Robolectric tests for renewing policies. A shared renew helper opens the renewal screen,
 * optionally picks a package row, fills the flyer number, ticks the confirm box and submits.
 * waitForDetails then takes the details intent that comes next. The tests check the cover periods,
 * totals and server fields after a renewal, moving an old or other-package policy to a new
 * package, a cover end date computed across a shorter month, and that a renewal asks for the whole
 * premium.
 */
package com.obdetor.fearless.ghana.myCustomers;

import static com.obdetor.fearless.ghana.AppHost.background;
import static com.obdetor.fearless.ghana.AppHost.launch;
import static com.obdetor.fearless.ghana.AppHost.loggedIn;
import static com.obdetor.fearless.ghana.AppHost.policy;
import static com.obdetor.fearless.ghana.AppHost.runUntil;
import static com.obdetor.fearless.ghana.AppHost.syncScheduledFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;
import com.obdetor.fearless.ghana.myCustomers.renew.RenewPolicyActivity;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.product.Product;
import com.obdetor.fearless.ghana.product.ProductPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenewPolicyTest {

    @Test
    public void renewingPaysANewCoverPeriodThatIsSynced() {
        AppComponent graph = loggedIn();
        // The policy on package 11 started twenty days ago, so a renewal adds a second cover
        // period to it.
        Purchase purchase = policy(graph, "Efua", "0241000005", 11, daysAgo(20), true);

        RenewPolicyActivity activity = renew(purchase);

        long id = purchase.getId();
        // For a policy that can still be renewed, the details screen opens on the same purchase
        // id.
        assertEquals(id, waitForDetails(activity).getLongExtra(PolicyDetailsActivity.PURCHASE_ID, 0));
        List<CoverPeriod> periods = background(() -> graph.appDatabase().coverPeriodDao().findByPolicyId(id));
        assertEquals(2, periods.size());
        // The first period's amount is 10, compared as a double with no tolerance.
        assertEquals(10, periods.get(0).getAmount(), 0);
        assertTrue(syncScheduledFor(id));
        CheckoutResponse held = background(graph.purchaseRepository().sendToServer(id)::blockingFirst);
        Purchase synced = background(() -> graph.appDatabase().purchaseDao().findById(id));
        assertEquals(PurchaseStatus.SYNCED, synced.getStatus());
        assertNotNull(synced.getRenewalDate());
        assertNotNull(held.getRenewalDate());
        assertNull(held.getExtendedOn());
        // After the sync, amount paid is back to 0 and total payments add up to 20 across both
        // periods. The server's copy has a renewal date and no extension time.
        assertEquals(0, synced.getAmountPaid());
        assertEquals(20, synced.getTotalPayments());
    }

    @Test
    public void renewingAnExpiredPolicyMovesItToTheCurrentProduct() {
        AppComponent graph = loggedIn();
        // A one-month package 91 under a product of its own, saved so that policy() can build a
        // policy on it.
        ProductPackage old = new ProductPackage();
        old.setId(91);
        old.setDuration(1);
        old.setPrice(8);
        old.setFamilyMemberCost(4);
        Product oldProduct = new Product();
        oldProduct.setId(9);
        oldProduct.setName("Old cover");
        oldProduct.setCreatedAt(new GregorianCalendar(2020, 0, 1).getTime());
        oldProduct.setPackages(Collections.singletonList(old));
        background(() -> {
            graph.productsRepository().save(oldProduct);
            return true;
        });
        Purchase expired = policy(graph, "Esi", "0241000006", 91,
                new GregorianCalendar(2026, 5, 1).getTime(), false);

        RenewPolicyActivity activity = renew(expired);

        // This policy is not kept: the renewal creates a new purchase, so the id in the details
        // intent must differ from the old one.
        Intent details = waitForDetails(activity);
        long renewedId = details.getLongExtra(PolicyDetailsActivity.PURCHASE_ID, 0);
        assertNotEquals((long) expired.getId(), renewedId);
        Purchase renewed = background(() -> graph.appDatabase().purchaseDao().findById(renewedId));
        // The new purchase is on package 11, is active and has its own sync queued.
        assertEquals(11, renewed.getPackageId());
        assertTrue(renewed.isActive());
        assertTrue(syncScheduledFor(renewedId));
    }

    @Test
    public void coverFromThe30thEndsTheDayBeforeTheSameDayOfAShorterMonth() {
        AppComponent graph = loggedIn();
        Purchase purchase = policy(graph, "Adjoa", "0241000009", 12,
                new GregorianCalendar(2025, 10, 30).getTime(), false);

        // GregorianCalendar months count from zero. Three months of package 12 from the 30th land
        // on a month with no 30th, so the end is clamped to that month's last day and moved back
        // one day. The expected value is one millisecond before midnight starting the 28th, which
        // is the last instant of the 27th.
        assertEquals(new GregorianCalendar(2026, 1, 28).getTimeInMillis() - 1,
                purchase.getEndDate().getTime());
    }

    @Test
    public void renewingOnAnotherPackageOfTheSamePriceMovesToThatPackage() {
        AppComponent graph = loggedIn();
        ProductPackage monthly = new ProductPackage();
        monthly.setId(91);
        monthly.setDuration(1);
        monthly.setPrice(8);
        ProductPackage quarterly = new ProductPackage();
        quarterly.setId(92);
        quarterly.setDuration(3);
        quarterly.setPrice(8);
        Product offer = new Product();
        offer.setId(9);
        offer.setName("Offer");
        offer.setCreatedAt(new GregorianCalendar(2020, 0, 1).getTime());
        // Both packages cost 8 and differ only in duration, so only the row the test picks decides
        // where the policy moves.
        offer.setPackages(Arrays.asList(monthly, quarterly));
        background(() -> {
            graph.productsRepository().save(offer);
            return true;
        });
        Purchase purchase = policy(graph, "Adwoa", "0241000008", 91, daysAgo(20), false);

        // Row 1 must end on the quarterly package 92, and the renewed purchase is read by the id
        // from the details intent.
        long renewedId = waitForDetails(renew(purchase, 1)).getLongExtra(PolicyDetailsActivity.PURCHASE_ID, 0);
        Purchase renewed = background(() -> graph.appDatabase().purchaseDao().findById(renewedId));
        assertEquals(92, renewed.getPackageId());
    }

    @Test
    public void renewingAsksForTheWholePremiumWhateverThePolicyHasLeftUnspent() {
        AppComponent graph = loggedIn();
        Purchase purchase = policy(graph, "Kojo", "0241000009", 11, daysAgo(20), false);
        background(() -> {
            // A payment of 10 is added before renewing. The sum of both periods must still be 20,
            // so that money is not taken off the renewal's price.
            graph.policyManagementModel().addPayment(10, purchase);
            return true;
        });

        waitForDetails(renew(purchase));
        long id = purchase.getId();
        List<CoverPeriod> periods = background(() -> graph.appDatabase().coverPeriodDao().findByPolicyId(id));
        assertEquals(20, periods.get(0).getAmount() + periods.get(1).getAmount(), 0);
    }

    private static RenewPolicyActivity renew(Purchase purchase) {
        // A row of -1 skips the click in the main helper and keeps the package the screen
        // preselects.
        return renew(purchase, -1);
    }

    /** Opens the renewal screen, waits for the packages, picks the one at row (if any) and pays what it asks. */
    private static RenewPolicyActivity renew(Purchase purchase, int row) {
        RenewPolicyActivity activity = launch(RenewPolicyActivity.class,
                new Intent().putExtra(RenewPolicyActivity.KEY_POLICY_ID, purchase.getId()));
        ListView packages = activity.findViewById(R.id.renew_cover_packages_list_view);
        // The screen fills the payment field once a package is chosen, so the wait needs both rows
        // and a non-empty payment before anything is clicked.
        runUntil(() -> packages.getAdapter().getCount() > 0
                && ((EditText) activity.findViewById(R.id.renew_cover_input_payment)).length() > 0);
        if (row >= 0) {
            // getView builds the row view for that position and clicking it selects the package,
            // which changes the payment the screen asks for.
            packages.getAdapter().getView(row, null, packages).performClick();
        }
        ((EditText) activity.findViewById(R.id.renew_cover_flyer_number_input)).setText("F-9001");
        ((CheckBox) activity.findViewById(R.id.renew_cover_confirm_check_box)).setChecked(true);
        // Submitting only goes ahead with a flyer number and the confirm box ticked, so both are
        // set first.
        activity.findViewById(R.id.renew_cover_submit_btn).performClick();
        return activity;
    }

    private static Intent waitForDetails(RenewPolicyActivity activity) {
        Intent[] started = new Intent[1];
        // The array holds the intent because the lambda captures only effectively final locals.
        // getNextStartedActivity removes what it returns, so the value is kept on the spot.
        runUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static Date daysAgo(int days) {
        // 24L makes the whole product long: 20 days is 1,728,000,000 ms, and from 25 days on the
        // result would overflow an int.
        return new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000);
    }
}
