package com.obdetor.fearless.ghana;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import stub.backend.StubBackend;

/**
 * What the screen tests share: the stand-in back end with the seeded agent logged in, calls off
 * the main thread (Room refuses it), and waiting while the main looper runs what the background
 * work posts to it.
 */
public final class ScreenTestSupport {

    public interface Condition {
        boolean holds() throws Exception;
    }

    private ScreenTestSupport() {
    }

    /** Starts the back end and logs the seeded agent in; returns the app's object graph. */
    public static AppComponent loggedIn() {
        StubBackend.start();
        AppComponent graph = Injector.getAppComponent(RuntimeEnvironment.getApplication());
        background(() -> graph.loginService().login("agent", "fearless1").blockingFirst());
        return graph;
    }

    public static <T> T background(Callable<T> call) {
        return Observable.fromCallable(call).subscribeOn(Schedulers.io()).blockingFirst();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(String what, Condition condition) {
        try {
            for (int i = 0; i < 200; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.holds()) {
                    return;
                }
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        throw new AssertionError("Timed out waiting for: " + what);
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
}
