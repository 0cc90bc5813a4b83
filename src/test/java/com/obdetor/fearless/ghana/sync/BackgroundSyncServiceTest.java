package com.obdetor.fearless.ghana.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.database.AppDatabase;
import com.obdetor.fearless.ghana.models.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncServiceTest {

    /**
     * The sync job scheduled at log in (or the periodic one FearlessApplication scheduled), run as
     * android-job's service runs it: what the stand-in back end holds for the seeded agent ends up
     * in the database.
     */
    @Test
    public void syncJobPullsTheAgentsDataIntoTheDatabase() throws Exception {
        StubBackend.start();
        AppComponent graph = Injector.getAppComponent(RuntimeEnvironment.getApplication());
        background(() -> graph.loginService().login("agent", "fearless1").blockingFirst());
        BackgroundSyncService.scheduleTasks(true);

        JobRequest request = JobManager.instance()
                .getAllJobRequestsForTag(BackgroundSyncService.TAG).iterator().next();
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        Job.Result result = new JobProxy.Common(service, new JobCat("test"), request.getJobId())
                .executeJobRequest(request, null);
        assertEquals(Job.Result.SUCCESS, result);

        AppDatabase db = graph.appDatabase();
        // Objections arrive a page at a time through the main thread.
        for (int i = 0; i < 100 && background(() -> db.objectionDao().countAllObjections()) < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(3, (int) background(() -> db.objectionDao().countAllObjections()));
        assertEquals(3, (int) background(() -> db.quoteDao().countAllQuotes()));
        assertEquals(3, background(() -> db.productPackageDao().findByProductId(1)).size());
        assertNotNull(background(() -> graph.videosRepository().getLocalDataSource().findById(2)));
        // The seeded agent's policy (the first the back end stored) with its payment as a sale.
        Purchase policy = background(() -> db.purchaseDao().findByExternalId(1000));
        assertEquals("AM-1000", policy.getPolicyNumber());
        assertEquals(42, count(db, "SELECT amount FROM SalesStat WHERE purchase_id = ?", policy.getId()));
        assertEquals(1, count(db, "SELECT COUNT(*) FROM FollowUpDetails WHERE name = ?", "Efua Quaye"));
    }

    private static int count(AppDatabase db, String sql, Object arg) throws Exception {
        return background(() -> {
            try (Cursor cursor = db.query(sql, new Object[]{arg})) {
                return cursor.moveToFirst() ? cursor.getInt(0) : -1;
            }
        });
    }

    /** Room refuses the main thread, so the reads run on the I/O scheduler. */
    private static <T> T background(Callable<T> call) {
        return Observable.fromCallable(call).subscribeOn(Schedulers.io()).blockingFirst();
    }
}
