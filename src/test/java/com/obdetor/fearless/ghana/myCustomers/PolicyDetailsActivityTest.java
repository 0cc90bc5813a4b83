package com.obdetor.fearless.ghana.myCustomers;

import static com.obdetor.fearless.ghana.ScreenTestSupport.row;
import static com.obdetor.fearless.ghana.myCustomers.CustomersTestSupport.call;
import static com.obdetor.fearless.ghana.myCustomers.CustomersTestSupport.loggedInAgent;
import static com.obdetor.fearless.ghana.myCustomers.CustomersTestSupport.policy;
import static com.obdetor.fearless.ghana.myCustomers.CustomersTestSupport.waitFor;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PolicyDetailsActivityTest {

    @Test
    public void showsThePolicyInTabsAndDeletesIt() {
        AppComponent graph = loggedInAgent();
        Purchase purchase = policy(graph, "Abena", "0241000004", 12, new Date(), true);
        PolicyDetailsActivity activity = Robolectric.buildActivity(PolicyDetailsActivity.class,
                new Intent().putExtra(PolicyDetailsActivity.PURCHASE_ID, purchase.getId())).setup().get();

        waitFor(() -> "Abena Test".equals(text(activity, R.id.customer_overview_name)));
        assertEquals(purchase.getPolicyNumber(), text(activity, R.id.policy_policy_number_view));
        ((ViewPager) activity.findViewById(R.id.policy_content_view_pager)).setCurrentItem(2);
        waitFor(() -> activity.findViewById(R.id.cover_periods_list_view) != null
                && ((RecyclerView) activity.findViewById(R.id.cover_periods_list_view))
                .getAdapter().getItemCount() == 1);

        shadowOf(activity).clickMenuItem(R.id.menu_customer_overview_delete);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(activity::isFinishing);
        assertTrue(call(() -> graph.appDatabase().purchaseDao().findById(purchase.getId()) == null));
    }

    @Test
    public void logsListWhatHappenedToThePolicy() {
        AppComponent graph = loggedInAgent();
        Purchase purchase = policy(graph, "Abena", "0241000004", 12, new Date(), false);
        PolicyLogsActivity activity = Robolectric.buildActivity(PolicyLogsActivity.class,
                new Intent().putExtra(PolicyLogsActivity.POLICY_ID_KEY, purchase.getId())).setup().get();

        RecyclerView logs = activity.findViewById(R.id.policy_logs_view);
        waitFor(() -> logs.getAdapter().getItemCount() == 1);
        assertEquals("Policy created", ((TextView) row(logs, 0)
                .findViewById(R.id.item_purchase_log_details)).getText().toString());
    }

    private static String text(PolicyDetailsActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }
}
