package com.obdetor.fearless.ghana.myCustomers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evernote.android.job.JobRequest;
import com.evernote.android.job.JobManager;
import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.Gender;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.sync.SinglePolicySyncJob;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import stub.backend.StubBackend;

/**
 * A logged-in agent against the stand-in back end, and policies made the way the sales flow makes
 * them: saved, paid and activated through the app's repository and model.
 */
final class CustomersTestSupport {

    private CustomersTestSupport() {
    }

    /**
     * Starts the back end, empties the database (the graph outlives a test), logs the seeded agent
     * in and loads the products.
     */
    static AppComponent loggedInAgent() {
        StubBackend.start();
        AppComponent graph = Injector.getAppComponent(RuntimeEnvironment.getApplication());
        call(() -> {
            graph.appDatabase().clearAllTables();
            return true;
        });
        background(graph.loginService().login("agent", "fearless1"));
        background(graph.productsRepository().restoreFromServer());
        return graph;
    }

    /** A policy activated on start with the package's price paid, optionally sent to the back end. */
    static Purchase policy(AppComponent graph, String firstName, String phone, long packageId,
                           Date start, boolean synced) {
        return call(() -> {
            ProductPackage productPackage = graph.appDatabase().productPackageDao().findOne(packageId);
            Customer customer = new Customer();
            customer.setFirstName(firstName);
            customer.setLastName("Test");
            customer.setPhoneNumber(phone);
            customer.setAge(30);
            customer.setGender(Gender.F);
            Purchase purchase = new Purchase();
            purchase.setCustomer(customer);
            purchase.setPackageDetails(productPackage);
            purchase.setPremium(productPackage.getPrice());
            purchase.setFamilyMembers(new ArrayList<>());
            graph.purchaseRepository().savePurchase(purchase);
            int amount = (int) productPackage.getPrice();
            purchase.setStatus(PurchaseStatus.SYNC_PENDING);
            graph.policyManagementModel().addPayment(amount, purchase);
            graph.policyManagementModel().activate(purchase, amount, start, "F-" + phone);
            if (synced) {
                graph.purchaseRepository().sendToServer(purchase.getId()).blockingFirst();
            }
            return graph.appDatabase().purchaseDao().findById(purchase.getId());
        });
    }

    /** Runs work off the main thread, as Room requires, and returns its result. */
    static <T> T call(Callable<T> work) {
        return background(Observable.fromCallable(work));
    }

    static <T> T background(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io()).blockingFirst();
    }

    /** Runs the main looper until the screens' background work has reported back. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("Timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a single-policy sync is scheduled for the policy. */
    static boolean syncScheduledFor(long policyId) {
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag(SinglePolicySyncJob.TAG)) {
            if (request.getExtras().getLong(SinglePolicySyncJob.ARG_POLICY_ID, 0) == policyId) {
                return true;
            }
        }
        return false;
    }
}
