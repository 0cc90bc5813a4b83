package com.obdetor.fearless.ghana;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.obdetor.fearless.ghana.auth.LoginActivity;
import com.obdetor.fearless.ghana.auth.login.LoginFragment;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.Gender;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.sync.SinglePolicySyncJob;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import stub.backend.StubBackend;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of running the app under Robolectric: a clean app for each test against the
 * stand-in back end, work off the main thread (Room refuses it), the main looper run while the
 * app's background work finishes, the activities the app asks for started (ending the task on
 * FLAG_ACTIVITY_CLEAR_TASK, as Android does), and what a screen shows.
 */
public final class AppHost {
    private static final long TIMEOUT_MS = 20_000;

    /**
     * Every activity created through the host. The sandbox outlives a test, and so would these
     * activities and their observers: each test's start destroys them.
     */
    private static final List<ActivityController<?>> activities = new ArrayList<>();

    private AppHost() {
    }

    /**
     * Starts the stand-in back end and gives this test an app with no activity, no session, no
     * policy sync queued and an empty database (the graph and the database outlive a test).
     */
    public static AppComponent freshApp() {
        StubBackend.start();
        closeActivities();
        AppComponent app = Injector.getAppComponent(RuntimeEnvironment.getApplication());
        background(() -> {
            app.appDatabase().clearAllTables();
            return true;
        });
        NetworkModule.setAccessToken(null);
        // These jobs name rows of the emptied database.
        JobManager.instance().cancelAllForTag(SinglePolicySyncJob.TAG);
        return app;
    }

    /** A fresh app with the seeded agent logged in and the products loaded. */
    public static AppComponent loggedIn() {
        AppComponent app = freshApp();
        background(() -> app.loginService().login("agent", "fearless1").blockingFirst());
        background(() -> app.productsRepository().restoreFromServer().blockingFirst());
        return app;
    }

    /** A policy activated on start with the package's price paid, optionally sent to the back end. */
    public static Purchase policy(AppComponent app, String firstName, String phone, long packageId,
                                  Date start, boolean synced) {
        return background(() -> {
            ProductPackage productPackage = app.appDatabase().productPackageDao().findOne(packageId);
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
            app.purchaseRepository().savePurchase(purchase);
            int amount = (int) productPackage.getPrice();
            purchase.setStatus(PurchaseStatus.SYNC_PENDING);
            app.policyManagementModel().addPayment(amount, purchase);
            app.policyManagementModel().activate(purchase, amount, start, "F-" + phone);
            if (synced) {
                app.purchaseRepository().sendToServer(purchase.getId()).blockingFirst();
            }
            return app.appDatabase().purchaseDao().findById(purchase.getId());
        });
    }

    /** Whether a single-policy sync is queued for the policy. */
    public static boolean syncScheduledFor(long policyId) {
        for (JobRequest request : JobManager.instance().getAllJobRequestsForTag(SinglePolicySyncJob.TAG)) {
            if (request.getExtras().getLong(SinglePolicySyncJob.ARG_POLICY_ID, 0) == policyId) {
                return true;
            }
        }
        return false;
    }

    /** Runs the work on the I/O scheduler, as the app does, and returns its result (null too). */
    public static <T> T background(Callable<T> work) {
        return Observable.fromCallable(() -> Collections.singletonList(work.call()))
                .subscribeOn(Schedulers.io()).blockingFirst().get(0);
    }

    /**
     * Opens the login screen, enters the user name and password and presses log in. Returns the
     * screen the app goes to, or the login screen when it stays there.
     */
    public static Activity logIn(String username, String password) {
        return logIn(launch(LoginActivity.class), username, password);
    }

    /** Logs in on this login screen; returns the next screen, or the login screen. */
    public static Activity logIn(Activity login, String username, String password) {
        FragmentManager fragments = ((FragmentActivity) login).getSupportFragmentManager();
        runUntil(() -> fragments.findFragmentById(R.id.single_fragment_container) instanceof LoginFragment);
        View form = fragments.findFragmentById(R.id.single_fragment_container).getView();
        ((TextView) form.findViewById(R.id.login_username)).setText(username);
        ((TextView) form.findViewById(R.id.login_password)).setText(password);
        form.findViewById(R.id.login_sign_in_button).performClick();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = nextStartedActivity()) != null
                || form.findViewById(R.id.login_form).isShown());
        return next[0] != null ? launch(next[0]) : login;
    }

    public static void runUntil(BooleanSupplier condition) {
        runUntil("the condition", condition);
    }

    /** Runs the main looper until the condition holds. */
    public static void runUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            // The app's clock moves on a little each round, so animations and delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("The app did not get there in time: " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next of the app's own activities it asked for, or null. System screens are passed by. */
    public static Intent nextStartedActivity() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Waits until the app asks for an activity and starts it. */
    public static Activity followNextActivity() {
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = nextStartedActivity()) != null);
        return launch(next[0]);
    }

    public static <T extends Activity> T launch(Class<T> activityClass) {
        return start(activityClass, null).get();
    }

    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        return start(activityClass, intent).get();
    }

    /** Starts the activity the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Creates, starts and resumes the activity; the intent (or none) gets its component set. */
    public static <T extends Activity> ActivityController<T> start(Class<T> activityClass, Intent intent) {
        if (intent != null && (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            closeActivities();
        }
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        activities.add(controller);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Takes every activity created so far through pause, stop and destroy, as far as each got. */
    private static void closeActivities() {
        List<ActivityController<?>> open = new ArrayList<>(activities);
        activities.clear();
        for (ActivityController<?> controller : open) {
            try {
                controller.close();
            } catch (IllegalStateException e) {
                // After onDestroy, removing the window of an earlier test's activity fails: the
                // looper it had scheduled a traversal on was reset when that test ended.
                if (!controller.get().isDestroyed()) {
                    throw e;
                }
            }
        }
    }

    /** The text of the Snackbar showing in the activity, or null. */
    public static String snackbarText(Activity activity) {
        TextView text = activity.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The row at this position, laid out. */
    public static View row(RecyclerView recyclerView, int position) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 1080, 1920);
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /** The screen: activity, title and the texts shown (hints of empty fields in brackets). */
    public static String describe(Activity activity) {
        return "Screen: " + activity.getClass().getName() + "\n"
                + "Title: " + activity.getTitle() + "\n"
                + "Texts: " + visibleTexts(activity.getWindow().getDecorView());
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            boolean password = textView.getTransformationMethod() instanceof PasswordTransformationMethod;
            if (textView.getText().length() > 0) {
                texts.add(password ? "••••" : textView.getText().toString());
            } else if (textView.getHint() != null) {
                texts.add("[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
