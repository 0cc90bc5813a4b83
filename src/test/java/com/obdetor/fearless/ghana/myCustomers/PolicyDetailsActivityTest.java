/*
 * Robolectric tests for the policy details and logs screens. One shows a policy across the pager
 * tabs and deletes it through the menu and a confirm dialog. One checks that a sync request lost
 * when the screen pauses can be started again. One checks that a new policy's log lists its
 * creation. The text helper at the end reads a view's text, or null while that view does not exist
 * yet, so the wait conditions can poll before the layout is built.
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

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;
import com.obdetor.fearless.ghana.myCustomers.details.logs.PolicyLogsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PolicyDetailsActivityTest {

    @Test
    public void showsThePolicyInTabsAndDeletesIt() {
        AppComponent graph = loggedIn();
        Purchase purchase = policy(graph, "Abena", "0241000004", 12, new Date(), true);
        PolicyDetailsActivity activity = launch(PolicyDetailsActivity.class,
                new Intent().putExtra(PolicyDetailsActivity.PURCHASE_ID, purchase.getId()));

        // The customer's name appears only after the purchase loads, so the wait compares against
        // the text helper, which gives null and not an exception while the view is missing.
        runUntil(() -> "Abena Test".equals(text(activity, R.id.customer_overview_name)));
        assertEquals(purchase.getPolicyNumber(), text(activity, R.id.policy_policy_number_view));
        ((ViewPager) activity.findViewById(R.id.policy_content_view_pager)).setCurrentItem(2);
        runUntil(() -> activity.findViewById(R.id.cover_periods_list_view) != null
                && ((RecyclerView) activity.findViewById(R.id.cover_periods_list_view))
                .getAdapter().getItemCount() == 1);

        // Deleting asks for confirmation first; the positive button of the latest AlertDialog is
        // the one that removes the policy.
        shadowOf(activity).clickMenuItem(R.id.menu_customer_overview_delete);
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        runUntil(activity::isFinishing);
        // A deleted policy is one that findById no longer returns.
        assertTrue(background(() -> graph.appDatabase().purchaseDao().findById(purchase.getId()) == null));
    }

    @Test
    public void aSyncDroppedByLeavingTheScreenCanBeStartedAgain() {
        AppComponent graph = loggedIn();
        Purchase purchase = policy(graph, "Abena", "0241000004", 12, new Date(), false);
        // start() is used instead of launch() because the test needs the controller to pause and
        // resume the screen itself.
        ActivityController<PolicyDetailsActivity> screen = start(PolicyDetailsActivity.class,
                new Intent().putExtra(PolicyDetailsActivity.PURCHASE_ID, purchase.getId()));
        runUntil(() -> "Abena Test".equals(text(screen.get(), R.id.customer_overview_name)));

        shadowOf(screen.get()).clickMenuItem(R.id.menu_customer_overview_sync);
        // Pausing right after the first sync request drops that sync. Resuming reloads the screen,
        // so the test waits for the name again before asking a second time.
        screen.pause().resume();
        runUntil(() -> "Abena Test".equals(text(screen.get(), R.id.customer_overview_name)));
        shadowOf(screen.get()).clickMenuItem(R.id.menu_customer_overview_sync);

        String synced = screen.get().getString(R.string.log_purchase_sync_success);
        // Success is seen only through the toast the screen shows, so the test waits until the
        // latest toast matches the success string.
        runUntil("the sync to succeed", () -> synced.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logsListWhatHappenedToThePolicy() {
        AppComponent graph = loggedIn();
        Purchase purchase = policy(graph, "Abena", "0241000004", 12, new Date(), false);
        PolicyLogsActivity activity = launch(PolicyLogsActivity.class,
                new Intent().putExtra(PolicyLogsActivity.POLICY_ID_KEY, purchase.getId()));

        RecyclerView logs = activity.findViewById(R.id.policy_logs_view);
        // A policy that has only been created has a single log entry, and its details text is
        // "Policy created".
        runUntil(() -> logs.getAdapter().getItemCount() == 1);
        assertEquals("Policy created", ((TextView) row(logs, 0)
                .findViewById(R.id.item_purchase_log_details)).getText().toString());
    }

    private static String text(PolicyDetailsActivity activity, int id) {
        TextView view = activity.findViewById(id);
        // Returning null when the id is not in the layout lets "Abena Test".equals(text(...))
        // simply stay false while the screen is still loading.
        return view == null ? null : view.getText().toString();
    }
}
