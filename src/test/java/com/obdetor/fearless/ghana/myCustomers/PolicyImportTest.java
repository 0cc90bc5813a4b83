/*
 * Robolectric tests for finding policies on the server and importing them. A search intent is sent
 * to the remote search screen, the single result is opened in the import screen, saved, and the
 * test checks that the saved local policy carries the server's customer. A second test first sends
 * a gift policy to the server, then checks that its search row is labelled as a gift. A third
 * makes the StubBackend fail a request and expects an error snackbar.
 */
package com.obdetor.fearless.ghana.myCustomers;

import static com.obdetor.fearless.ghana.AppHost.background;
import static com.obdetor.fearless.ghana.AppHost.launch;
import static com.obdetor.fearless.ghana.AppHost.loggedIn;
import static com.obdetor.fearless.ghana.AppHost.policy;
import static com.obdetor.fearless.ghana.AppHost.row;
import static com.obdetor.fearless.ghana.AppHost.runUntil;
import static com.obdetor.fearless.ghana.AppHost.snackbarText;
import static com.obdetor.fearless.ghana.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.importation.save.PolicyImportationActivity;
import com.obdetor.fearless.ghana.importation.search.RemotePolicySearchActivity;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.backend.StubBackend;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PolicyImportTest {

    @Test
    public void aPolicyFoundOnTheServerIsSavedLocally() {
        AppComponent graph = loggedIn();
        ActivityController<RemotePolicySearchActivity> search =
                start(RemotePolicySearchActivity.class, null);
        // The search arrives the way a search widget delivers it: an ACTION_SEARCH intent with the
        // text under SearchManager.QUERY, handed over through pause, newIntent and resume.
        search.pause().newIntent(new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "0551112223")).resume();
        RecyclerView results = search.get().findViewById(R.id.remote_policies_list_view);
        // An earlier search's rows stay listed until this search ends and hides its progress bar.
        View loading = search.get().findViewById(R.id.remote_policies_loading_view);
        // Both parts of the wait are needed: the count alone could match rows left from an earlier
        // search before this one has finished.
        runUntil(() -> loading.getVisibility() == View.GONE && results.getAdapter().getItemCount() == 1);

        row(results, 0).performClick();
        // The result row only asks for the import screen to start, so the test checks which
        // activity the intent names and then launches it with that same intent.
        Intent open = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(PolicyImportationActivity.class.getName(), open.getComponent().getClassName());
        PolicyImportationActivity importation =
                launch(PolicyImportationActivity.class, open);
        assertEquals("Kwame Asante",
                ((TextView) importation.findViewById(R.id.customer_overview_name)).getText().toString());
        // The action button saves the imported policy, and the screen then opens its details with
        // the new local id.
        importation.findViewById(R.id.fab).performClick();

        Intent[] details = new Intent[1];
        // A one-slot array holds the intent, because the lambda can only capture effectively final
        // locals. Each call to getNextStartedActivity removes the intent it returns, so the value
        // has to be kept when it is first seen.
        runUntil(() -> (details[0] = shadowOf(importation).getNextStartedActivity()) != null);
        assertEquals(PolicyDetailsActivity.class.getName(), details[0].getComponent().getClassName());
        // The local id comes from the PURCHASE_ID extra of the details intent. A missing extra
        // would give 0.
        long id = details[0].getLongExtra(PolicyDetailsActivity.PURCHASE_ID, 0);
        Purchase saved = background(() -> {
            Purchase purchase = graph.appDatabase().purchaseDao().findById(id);
            // The customer is not filled in by findById, so loadExtraInfo is called before the
            // name is read.
            graph.purchaseRepository().loadExtraInfo(purchase);
            return purchase;
        });
        assertEquals("Kwame Asante", saved.getCustomer().getName());
    }

    @Test
    public void aGiftPolicyFoundOnTheServerIsShownAsAGift() {
        AppComponent graph = loggedIn();
        Purchase gift = policy(graph, "Efua", "0247000019", 11, new Date(), false);
        // The gift receiver is saved locally and the policy is sent to the server, so a later
        // search finds a policy the server itself marks as a gift.
        background(() -> {
            Customer receiver = new Customer();
            receiver.setFirstName("Ama");
            receiver.setLastName("Mensah");
            receiver.setPhoneNumber("0247000020");
            receiver.setAge(30);
            gift.setGiftReceiver(receiver);
            graph.purchaseRepository().savePurchase(gift);
            return graph.purchaseRepository().sendToServer(gift.getId()).blockingFirst();
        });
        ActivityController<RemotePolicySearchActivity> search =
                start(RemotePolicySearchActivity.class, null);
        search.pause().newIntent(new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "0247000019")).resume();
        RecyclerView results = search.get().findViewById(R.id.remote_policies_list_view);
        View loading = search.get().findViewById(R.id.remote_policies_loading_view);
        runUntil(() -> loading.getVisibility() == View.GONE && results.getAdapter().getItemCount() == 1);

        // The gift label sits in the row's activation date view.
        String status = ((TextView) row(results, 0).findViewById(R.id.purchase_item_activation_date)).getText().toString();
        // The label is the gift_status text formatted with an empty argument, and the row must
        // begin with it. The status is passed as the assertion message so a failure shows what the
        // row really says.
        assertTrue(status, status.startsWith(search.get().getString(R.string.gift_status, "")));
    }

    @Test
    public void aServerErrorDuringTheSearchIsShown() {
        loggedIn();
        ActivityController<RemotePolicySearchActivity> search =
                start(RemotePolicySearchActivity.class, null);
        ProgressBar loading = search.get().findViewById(R.id.remote_policies_loading_view);
        // The screen's first load must end before the failure is set up, so that the single failed
        // request is spent on the search and not on that load.
        runUntil(() -> loading.getVisibility() == View.GONE);
        StubBackend.failNextRequest(500);
        search.pause().newIntent(new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "Kwame")).resume();

        // A 500 reply must show up as this exact snackbar message.
        runUntil(() -> "Unable to search policies. Server Error".equals(snackbarText(search.get())));
    }
}
