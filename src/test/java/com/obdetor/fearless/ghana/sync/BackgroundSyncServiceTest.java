package com.obdetor.fearless.ghana.sync;

import static com.obdetor.fearless.ghana.AppHost.background;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.obdetor.fearless.ghana.AppHost;
import com.obdetor.fearless.ghana.database.AppDatabase;
import com.obdetor.fearless.ghana.followUp.FollowUpDetails;
import com.obdetor.fearless.ghana.models.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncServiceTest {

    private AppComponent graph;
    private AppDatabase db;

    /** From a fresh app, the seeded agent logs in and the sync job is scheduled, as the login screen does. */
    @Before
    public void logIn() throws Exception {
        graph = AppHost.freshApp();
        db = graph.appDatabase();
        background(() -> graph.loginService().login("agent", "fearless1").blockingFirst());
        BackgroundSyncService.scheduleTasks(true);
    }

    @Test
    public void syncJobPullsTheAgentsDataIntoTheDatabase() throws Exception {
        assertEquals(Job.Result.SUCCESS, runSyncJob());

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
        assertEquals(42, count("SELECT amount FROM SalesStat WHERE purchase_id = ?", policy.getId()));
        assertEquals(1, count("SELECT COUNT(*) FROM FollowUpDetails WHERE name = ?", "Efua Quaye"));
    }

    /**
     * A lead and a sale saved offline are sent, after the token refresh the sync starts with, and
     * the back end's leads are restored as well.
     */
    @Test
    public void syncJobSendsLeadsAndSalesSavedOffline() throws Exception {
        background(() -> graph.productsRepository().restoreFromServer().blockingFirst());
        Purchase sale = AppHost.policy(graph, "Abena", "0245556668", 11, new Date(), false);
        FollowUpDetails lead = new FollowUpDetails();
        lead.setName("Kojo Antwi");
        lead.setPhoneNumber("0245556667");
        long id = background(() -> graph.followUpRepository().save(lead).blockingFirst());
        // The first run only records the refresh; with a record, a token this short-lived is refreshed.
        background(() -> {
            db.syncRecordDao().save(new SyncRecord(AccessTokenRefreshJob.KEY_REFRESH_TOKEN, new Date()));
            return true;
        });

        assertEquals(Job.Result.SUCCESS, runSyncJob());

        Purchase sent = background(() -> db.purchaseDao().findById(sale.getId()));
        assertNotNull(sent);
        assertNotNull(sent.getExternalId());
        FollowUpDetails sentLead = background(() -> db.followUpDao().findByIdSynchronously(id));
        assertFalse(sentLead.isSyncPending());
        assertTrue(sentLead.getExternalId() > 0);
        assertEquals(1, count("SELECT COUNT(*) FROM FollowUpDetails WHERE name = ?", "Efua Quaye"));
    }

    /** Runs the pending sync job the way android-job's PlatformJobService does. */
    private Job.Result runSyncJob() {
        JobRequest request = JobManager.instance()
                .getAllJobRequestsForTag(BackgroundSyncService.TAG).iterator().next();
        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        return new JobProxy.Common(service, new JobCat("test"), request.getJobId())
                .executeJobRequest(request, null);
    }

    private int count(String sql, Object arg) {
        return background(() -> {
            try (Cursor cursor = db.query(sql, new Object[]{arg})) {
                return cursor.moveToFirst() ? cursor.getInt(0) : -1;
            }
        });
    }
}
