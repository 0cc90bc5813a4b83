/*
 * Tests the customers list screen, which shows Purchase policies for the logged-in agent. Tests
 * seed policies with AppHost.policy, open CustomersListActivity, and read what is shown through
 * names, which collects the customer name of each item in the PurchaseAdapter's current list.
 * filter drives the status, package and date-field spinners and the two date pickers, then applies
 * the panel. Searches arrive as ACTION_SEARCH or ACTION_VIEW intents delivered through an
 * ActivityController. suggestions queries the suggestion content provider by path.
 */
package com.obdetor.fearless.ghana.myCustomers;

import static com.obdetor.fearless.ghana.AppHost.background;
import static com.obdetor.fearless.ghana.AppHost.launch;
import static com.obdetor.fearless.ghana.AppHost.loggedIn;
import static com.obdetor.fearless.ghana.AppHost.policy;
import static com.obdetor.fearless.ghana.AppHost.row;
import static com.obdetor.fearless.ghana.AppHost.runUntil;
import static com.obdetor.fearless.ghana.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Spinner;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;
import com.obdetor.fearless.ghana.myCustomers.list.CustomersListActivity;
import com.obdetor.fearless.ghana.myCustomers.list.PurchaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomersListActivityTest {

    @Test
    public void anEmptyListIsRestoredFromTheServerAndOpensAPolicy() {
        // No policies are seeded here, so the list can only be filled from the server.
        loggedIn();
        CustomersListActivity activity = launch(CustomersListActivity.class);

        runUntil(() -> names(activity).contains("Esi Owusu"));
        // The row position comes from the adapter's current list, whose order matches the shown
        // rows.
        row(activity.findViewById(R.id.customers_list_view), names(activity).indexOf("Esi Owusu"))
                .performClick();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyDetailsActivity.class.getName(), details.getComponent().getClassName());
        // A positive purchase id must be passed to the details screen.
        assertTrue(details.getLongExtra(PolicyDetailsActivity.PURCHASE_ID, 0) > 0);
    }

    @Test
    public void filtersByStatusPackageAndDateRangeCombine() {
        AppComponent graph = loggedIn();
        // Customer names show as the given name followed by " Test", as the later checks expect.
        policy(graph, "Adwoa", "0241000001", 11, daysAgo(10), true);
        policy(graph, "Kofi", "0241000002", 13, date(2026, Calendar.MARCH, 1), false);
        policy(graph, "Yaa", "0241000003", 11, date(2026, Calendar.MARCH, 5), false);
        CustomersListActivity activity = launch(CustomersListActivity.class);
        runUntil(() -> names(activity).size() == 3);

        // Status position 1 leaves only Adwoa, the one policy seeded with true as the last
        // argument.
        filter(activity, 1, 0, 0, null, null);
        runUntil(() -> names(activity).equals(Collections.singletonList("Adwoa Test")));

        // Status position 2 keeps Kofi and Yaa, both seeded with false. Package position 1 then
        // drops Kofi, seeded with 13, and leaves Yaa, seeded with 11.
        filter(activity, 2, 1, 0, null, null);
        runUntil(() -> names(activity).equals(Collections.singletonList("Yaa Test")));

        // The range from the first to the third of the month keeps Kofi, seeded on the first. It
        // drops Yaa, seeded on the fifth.
        filter(activity, 0, 0, 1, date(2026, Calendar.MARCH, 1), date(2026, Calendar.MARCH, 3));
        runUntil(() -> names(activity).equals(Collections.singletonList("Kofi Test")));

        // Status and date range combine. Kofi and Yaa fall in the month but lack status 1, so
        // nothing matches and the empty view shows.
        filter(activity, 1, 0, 1, date(2026, Calendar.MARCH, 1), date(2026, Calendar.MARCH, 31));
        runUntil(() -> activity.findViewById(R.id.customers_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, names(activity).size());
    }

    @Test
    public void searchesByNameOrPhoneWithLocalAndRemoteSuggestions() {
        AppComponent graph = loggedIn();
        policy(graph, "Adwoa", "0241000001", 11, daysAgo(10), false);
        policy(graph, "Yaa", "0241000003", 11, daysAgo(5), false);
        ActivityController<CustomersListActivity> controller =
                start(CustomersListActivity.class, null);
        CustomersListActivity activity = controller.get();
        runUntil(() -> names(activity).size() == 2);

        // The local "customers" path matches the seeded Yaa.
        assertEquals(Collections.singletonList("Yaa Test"), suggestions(activity, "customers", "Yaa"));
        // The "remote-customers" path returns a name no seeded policy has.
        assertEquals(Collections.singletonList("Kwame Asante"),
                suggestions(activity, "remote-customers", "Kwame"));

        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.menu_customers_search);
        // The search view is expanded first, so collapsing it at the end can end the search.
        search.expandActionView();
        // The activity is paused before the new intent and resumed after, as it would be when a
        // search is delivered to it.
        controller.pause().newIntent(new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "Adwoa")).resume();
        runUntil(() -> names(activity).equals(Collections.singletonList("Adwoa Test")));
        // The filter panel's Clear clears the search too.
        activity.findViewById(R.id.customers_filter_clear).performClick();
        runUntil(() -> names(activity).size() == 2);

        // An ACTION_VIEW intent whose data is a phone number narrows the list to that customer.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("0241000003"))).resume();
        runUntil(() -> names(activity).equals(Collections.singletonList("Yaa Test")));
        // Closing the search shows every customer again.
        search.collapseActionView();
        runUntil(() -> names(activity).size() == 2);
    }

    @Test
    public void aSearchWithNoMatchShowsTheEmptyView() {
        AppComponent graph = loggedIn();
        policy(graph, "Adwoa", "0241000001", 11, daysAgo(10), false);
        ActivityController<CustomersListActivity> controller =
                start(CustomersListActivity.class, null);
        CustomersListActivity activity = controller.get();
        runUntil(() -> names(activity).size() == 1);

        controller.pause().newIntent(new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "Nobody")).resume();

        runUntil(() -> activity.findViewById(R.id.customers_empty_view).getVisibility() == View.VISIBLE);
        assertEquals(0, names(activity).size());
    }

    /** Sets the filter panel as the agent would and applies it. */
    private static void filter(CustomersListActivity activity, int status, int packagePosition,
                               int dateField, Date from, Date to) {
        ((Spinner) activity.findViewById(R.id.customers_filter_status)).setSelection(status);
        ((Spinner) activity.findViewById(R.id.customers_filter_package)).setSelection(packagePosition);
        ((Spinner) activity.findViewById(R.id.customers_filter_date_field)).setSelection(dateField);
        // Both dates are picked only when from is given, and to is expected to be set with it.
        if (from != null) {
            pickDate(activity, R.id.customers_filter_date_from, from);
            pickDate(activity, R.id.customers_filter_date_to, to);
        }
        activity.findViewById(R.id.customers_filter_apply).performClick();
    }

    private static void pickDate(CustomersListActivity activity, int button, Date date) {
        activity.findViewById(button).performClick();
        // The date button opens a dialog, which Robolectric records as the latest one.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The month from Calendar is zero-based, which is what updateDate takes.
        dialog.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's callback run on the main looper before the next control is
        // set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The names the search view would suggest, from the provider its searchable names. */
    private static List<String> suggestions(CustomersListActivity activity, String path, String text) {
        // The URI only selects the provider path. The typed text goes in as the only selection
        // argument below.
        Uri uri = Uri.parse("content://gh.com.fearless.provider/" + path + "/"
                + SearchManager.SUGGEST_URI_PATH_QUERY);
        List<String> names = new ArrayList<>();
        try (Cursor cursor = background(() -> activity.getContentResolver()
                .query(uri, null, " ?", new String[]{text}, null))) {
            while (cursor.moveToNext()) {
                // Only SUGGEST_COLUMN_TEXT_1 is read from each suggestion row.
                names.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
            }
        }
        return names;
    }

    private static List<String> names(CustomersListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.customers_list_view);
        PurchaseAdapter adapter = (PurchaseAdapter) list.getAdapter();
        List<String> names = new ArrayList<>();
        // The current list is null until the adapter gets its first list, and names is then empty.
        if (adapter.getCurrentList() != null) {
            for (Purchase purchase : adapter.getCurrentList()) {
                names.add(purchase.getCustomer().getName());
            }
        }
        return names;
    }

    private static Date date(int year, int month, int day) {
        // At noon, a time-zone shift of a few hours stays on the same calendar day.
        return new GregorianCalendar(year, month, day, 12, 0).getTime();
    }

    private static Date daysAgo(int days) {
        // The 24L makes the product a long, so large day counts do not overflow int.
        return new Date(System.currentTimeMillis() - days * 24L * 3600 * 1000);
    }
}
