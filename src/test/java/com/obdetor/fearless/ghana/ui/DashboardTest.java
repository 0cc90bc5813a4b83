/*
 * Robolectric tests for the drawer of the logged-in app. Each test starts from a fresh app with an
 * agent logged in, launches a screen, works its drawer and checks which activity the app starts
 * next. openDrawerAndTap opens the drawer and fires a menu item without animation, and pick then
 * waits for the started intent. AppHost.runUntil waits for each result, because the header, the
 * log-out dialog and the next screen all show up asynchronously.
 */
package com.obdetor.fearless.ghana.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.AppHost;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.account.AccountOverviewActivity;
import com.obdetor.fearless.ghana.auth.LoginActivity;
import com.obdetor.fearless.ghana.followUp.FollowUpListActivity;
import com.obdetor.fearless.ghana.importation.search.RemotePolicySearchActivity;
import com.obdetor.fearless.ghana.myCustomers.list.CustomersListActivity;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.salesFlow.intro.SalesFlowStartActivity;
import com.obdetor.fearless.ghana.stats.SalesStatsOverviewActivity;
import com.obdetor.fearless.ghana.training.quotes.DailyQuoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Kept so the log-out test can look up the stored access token through the app's login
     * service.
     */
    private AppComponent app;

    @Before
    public void setUp() {
        app = AppHost.freshApp();
        AppHost.logIn("agent", "fearless1");
    }

    @Test
    public void drawerHeaderShowsTheAgentAndEachItemOpensItsScreen() {
        // A LinkedHashMap keeps the items in insertion order, so the first item that fails is the
        // one reported.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        screens.put(R.id.drawer_item_products, SalesFlowStartActivity.class);
        screens.put(R.id.drawer_item_customers, CustomersListActivity.class);
        screens.put(R.id.drawer_item_import_customers, RemotePolicySearchActivity.class);
        screens.put(R.id.drawer_item_follow_up, FollowUpListActivity.class);
        screens.put(R.id.drawer_item_sales, SalesStatsOverviewActivity.class);
        screens.put(R.id.drawer_item_training, DailyQuoteActivity.class);

        Activity account = AppHost.launch(AccountOverviewActivity.class);
        // The header name is filled in asynchronously, so the test waits for the expected name
        // before it reads the user id.
        AppHost.runUntil(() -> "Ama".equals(text(account, R.id.drawer_header_user_name)));
        assertEquals("agent", text(account, R.id.drawer_header_user_id));

        for (Map.Entry<Integer, Class<?>> screen : screens.entrySet()) {
            // Each item gets a newly launched account screen, because picking an item leaves the
            // screen it was picked on.
            assertEquals(screen.getValue().getName(),
                    pick(AppHost.launch(AccountOverviewActivity.class), screen.getKey()));
        }
        // The profile item should lead back to the account screen, so it is picked from another
        // screen.
        assertEquals(AccountOverviewActivity.class.getName(),
                pick(AppHost.launch(SalesFlowStartActivity.class), R.id.drawer_item_profile));
    }

    @Test
    public void logOutClearsTheSessionAndReturnsToLogin() {
        Activity account = AppHost.launch(AccountOverviewActivity.class);
        openDrawerAndTap(account, R.id.drawer_item_log_out);
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the log-out.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent[] next = new Intent[1];
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals.
        AppHost.runUntil(() -> (next[0] = AppHost.nextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // The session must be cleared in two places: the stored access token, read through
        // AppHost.background, and the token NetworkModule holds.
        assertNull(AppHost.background(() -> app.loginService().getAccessTokenDao().findCurrentAsync()));
        assertNull(NetworkModule.getAccessToken());
    }

    /** Picks the drawer item and returns the screen the app then asks for. */
    private static String pick(Activity dashboard, int itemId) {
        openDrawerAndTap(dashboard, itemId);
        DrawerLayout drawer = dashboard.findViewById(R.id.main_drawer_layout);
        Intent[] next = new Intent[1];
        // The screen loads once the drawer has closed: its frames are drawn here, as a screen would.
        AppHost.runUntil(() -> {
            // This steps the drawer's closing animation forward.
            drawer.computeScroll();
            return (next[0] = AppHost.nextStartedActivity()) != null;
        });
        return next[0].getComponent().getClassName();
    }

    private static void openDrawerAndTap(Activity dashboard, int itemId) {
        DrawerLayout drawer = dashboard.findViewById(R.id.main_drawer_layout);
        // Passing false opens the drawer at once, with no animation, so its items can be tapped
        // right away.
        drawer.openDrawer(GravityCompat.START, false);
        NavigationView navigation = dashboard.findViewById(R.id.main_drawer_nav_view);
        // This runs the item's action as a tap would; flags 0 asks for no special behaviour.
        navigation.getMenu().performIdentifierAction(itemId, 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
