/*
 * The test checks that starting the app builds the object graph and queues the recurring jobs.
 * After Robolectric has created the application, it counts the graph's sync services and the job
 * manager's requests under each job tag.
 */
package com.obdetor.fearless.ghana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evernote.android.job.JobManager;
import com.obdetor.fearless.ghana.sync.AccessTokenRefreshJob;
import com.obdetor.fearless.ghana.sync.BackgroundSyncService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class FearlessApplicationTest {

    /** Robolectric has run the manifest's application, FearlessApplication, before the test. */
    @Test
    public void onCreateBuildsTheGraphAndSchedulesTheJobs() {
        StubBackend.start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof FearlessApplication);

        AppComponent graph = Injector.getAppComponent(RuntimeEnvironment.getApplication());
        // Exactly seven sync services are expected, so adding or removing one from the graph
        // changes this number.
        assertEquals(7, graph.syncServices().size());

        JobManager jobs = JobManager.instance();
        // Each tag must hold exactly one request, so a job queued twice fails the test as surely
        // as one never queued.
        assertEquals(1, jobs.getAllJobRequestsForTag(BackgroundSyncService.TAG).size());
        assertEquals(1, jobs.getAllJobRequestsForTag(AccessTokenRefreshJob.TAG).size());
    }
}
