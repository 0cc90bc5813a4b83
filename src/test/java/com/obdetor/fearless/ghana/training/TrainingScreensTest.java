/*
 * Robolectric tests for the training screens: the daily quote, the objection list and details,
 * refreshing objections, and video download, playback and storage permission. Each test starts
 * from a logged-in app with external storage mounted, drives screens through the shared host
 * helpers and waits with runUntil. Expected values are read straight from the database with
 * strings(). StubBackend.listObjection toggles whether the back end lists objection 3, and the
 * refresh test resets it in a finally block so later tests see all three. The video tests change a
 * video in the local data source before launching the screen, one video each, since the object
 * graph is shared.
 */
package com.obdetor.fearless.ghana.training;

import static com.obdetor.fearless.ghana.AppHost.background;
import static com.obdetor.fearless.ghana.AppHost.launch;
import static com.obdetor.fearless.ghana.AppHost.loggedIn;
import static com.obdetor.fearless.ghana.AppHost.row;
import static com.obdetor.fearless.ghana.AppHost.runUntil;
import static com.obdetor.fearless.ghana.AppHost.snackbarText;
import static com.obdetor.fearless.ghana.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.training.objections.ObjectionDetailsActivity;
import com.obdetor.fearless.ghana.training.objections.ObjectionsListActivity;
import com.obdetor.fearless.ghana.training.objections.ObjectionsListFragment;
import com.obdetor.fearless.ghana.training.quotes.DailyQuoteActivity;
import com.obdetor.fearless.ghana.training.videos.Video;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import stub.backend.StubBackend;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingScreensTest {

    private AppComponent graph;

    @Before
    public void setUp() {
        graph = loggedIn();
        // Mounted storage lets the video download write its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // As on a device, the public downloads folder lies in the external storage directory.
        ShadowEnvironment.setExternalStorageDirectory(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    @Test
    public void dailyQuoteComesFromTheBackEndAndLeadsToTraining() {
        DailyQuoteActivity activity = launch(DailyQuoteActivity.class);
        TextView quoteView = activity.findViewById(R.id.quote_content_view);
        // Waits until the shown quote is one of the quotes stored from the back end, which holds
        // three.
        runUntil("a quote", () -> quoteView.getVisibility() == View.VISIBLE
                && strings("SELECT content FROM Quote").contains(quoteView.getText().toString()));
        assertEquals(3, strings("SELECT content FROM Quote").size());

        activity.findViewById(R.id.quote_continue_button).performClick();
        // The continue button opens the training resources screen.
        assertEquals(TrainingResourcesActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void objectionsAreListedAndOneOpens() {
        ObjectionsListActivity list = launch(ObjectionsListActivity.class);
        RecyclerView recyclerView = list.findViewById(R.id.objections_recycler_view);
        // The back end lists three objections.
        runUntil("the objections", () -> recyclerView.getAdapter().getItemCount() == 3);

        row(recyclerView, 0).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ObjectionDetailsActivity.class.getName(), opened.getComponent().getClassName());
        // Launched with the captured intent so the details screen receives the objection id extra.
        ObjectionDetailsActivity details = launch(ObjectionDetailsActivity.class, opened);
        TextView content = details.findViewById(R.id.objection_content_view);
        runUntil("the objection", () -> content.getText().length() > 0);
        long id = opened.getLongExtra(ObjectionDetailsActivity.ARG_OBJECTION_ID, 0);
        // Title and content must match the table row for the id in the extra; get(0) fails if no
        // row has it.
        assertEquals(strings("SELECT title FROM Objection WHERE id = ?", id).get(0), details.getTitle().toString());
        assertEquals(strings("SELECT content FROM Objection WHERE id = ?", id).get(0), content.getText().toString());
    }

    @Test
    public void refreshDropsObjectionsTheBackEndNoLongerListsAndEndsAfterAStop() {
        // Kept as a controller so the test can drive pause, stop, start and resume later.
        ActivityController<ObjectionsListActivity> controller = start(ObjectionsListActivity.class, null);
        ObjectionsListActivity list = controller.get();
        RecyclerView recyclerView = list.findViewById(R.id.objections_recycler_view);
        SwipeRefreshLayout refreshView = list.findViewById(R.id.objections_swipe_refresh_view);
        // Also waits for the first refresh to end, so the refresh below starts a new load.
        runUntil("the objections", () -> recyclerView.getAdapter().getItemCount() == 3 && !refreshView.isRefreshing());
        ObjectionsListFragment fragment = (ObjectionsListFragment) list.getSupportFragmentManager()
                .findFragmentById(R.id.single_fragment_container);

        // Objection 3 is no longer listed by the back end; the refresh should drop it from the
        // table and the list.
        StubBackend.listObjection(3, false);
        try {
            fragment.onRefresh();
            runUntil("the unlisted objection to go", () -> recyclerView.getAdapter().getItemCount() == 2);
            // Listed again before the next refresh, so that load should bring it back.
            StubBackend.listObjection(3, true);

            // The screen stops while the pages load (the agent switches apps) and comes back.
            fragment.onRefresh();
            // Stopping and starting in the middle of the load must still end the refresh indicator
            // and show all three rows.
            controller.pause().stop();
            controller.start().resume();
            // The list follows the table a little after the load ends.
            runUntil("the refresh to end with the objection listed again",
                    () -> !refreshView.isRefreshing() && recyclerView.getAdapter().getItemCount() == 3);
        } finally {
            // Repeated here so that a failed wait above still leaves objection 3 listed for other
            // tests.
            StubBackend.listObjection(3, true);
        }
    }

    @Test
    public void videoDownloadsWithProgressThenPlaysFromTheFile() {
        TrainingResourcesActivity activity = launch(TrainingResourcesActivity.class);
        RecyclerView recyclerView = activity.findViewById(R.id.fragment_video_list_recycler_view);
        // Two videos come from the back end.
        runUntil("the videos", () -> recyclerView.getAdapter().getItemCount() == 2);

        row(recyclerView, 0).findViewById(R.id.item_video_button).performClick();
        // The progress bar shows right after the click, while the download runs.
        assertEquals(View.VISIBLE, row(recyclerView, 0).findViewById(R.id.item_video_progress).getVisibility());
        // Sorted by title, "Handling objections" (id 2, 6 KB) comes first.
        runUntil("the download", () -> background(() -> graph.videosRepository().getLocalDataSource()
                .findById(2)).isDownloaded());
        // Once the video is marked downloaded, the progress bar is hidden.
        assertEquals(View.GONE, row(recyclerView, 0).findViewById(R.id.item_video_progress).getVisibility());

        // On a downloaded video the same button plays it instead of downloading.
        row(recyclerView, 0).findViewById(R.id.item_video_button).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/*", play.getType());
        // The read grant lets the player open the content URI it is given.
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (Cursor file = activity.getContentResolver().query(play.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            // 6 * 1024 = 6144 bytes, the size of the 6 KB video, so the URI points at the
            // downloaded file.
            assertEquals(6 * 1024, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void videoListBackFromAPauseAsksForStorageAgainAndShowsAVideoWithoutDescription() {
        // Restored first so video 2 exists locally; its description is cleared and saved before
        // the screen opens.
        background(() -> graph.videosRepository().restoreFromServer().blockingGet());
        Video undescribed = background(() -> graph.videosRepository().getLocalDataSource().findById(2));
        undescribed.setDescription(null);
        background(() -> {
            graph.videosRepository().getLocalDataSource().save(undescribed);
            return true;
        });

        ActivityController<TrainingResourcesActivity> controller = start(TrainingResourcesActivity.class, null);
        TrainingResourcesActivity activity = controller.get();
        RecyclerView recyclerView = activity.findViewById(R.id.fragment_video_list_recycler_view);
        runUntil("the videos", () -> recyclerView.getAdapter().getItemCount() == 2);
        // Opening the list asks for storage write permission.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        // The agent said no: Android now suggests explaining why before asking again.
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        // Pausing and resuming the screen must ask for the permission again.
        controller.pause().resume();
        // Stops on either a new request or a snackbar; the asserts then require a new request and
        // no snackbar.
        runUntil("the list again", () -> shadowOf(activity).getLastRequestedPermission() != asked
                || snackbarText(activity) != null);
        assertNull(snackbarText(activity));
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** The object graph outlives each test, so this one breaks the other video than the test above. */
    @Test
    public void failedDownloadIsReportedOnItsVideo() {
        // Video 1 gets a remote location that the back end cannot serve, so its download fails.
        background(() -> graph.videosRepository().restoreFromServer().blockingGet());
        Video broken = background(() -> graph.videosRepository().getLocalDataSource().findById(1));
        broken.setRemoteLocation(broken.getRemoteLocation().replace("family-cover.mp4", "missing.mp4"));
        background(() -> {
            graph.videosRepository().getLocalDataSource().save(broken);
            return true;
        });

        TrainingResourcesActivity activity = launch(TrainingResourcesActivity.class);
        RecyclerView recyclerView = activity.findViewById(R.id.fragment_video_list_recycler_view);
        runUntil("the videos", () -> recyclerView.getAdapter().getItemCount() == 2);
        // Row 1 is video 1, since the list is sorted by title and video 2 comes first.
        row(recyclerView, 1).findViewById(R.id.item_video_button).performClick();

        // The download error is reported in a snackbar.
        runUntil("the error", () -> activity.getString(R.string.video_download_error).equals(snackbarText(activity)));
        assertEquals(View.GONE, row(recyclerView, 1).findViewById(R.id.item_video_progress).getVisibility());
        // The failed video is neither showing progress nor marked downloaded.
        assertFalse(background(() -> graph.videosRepository().getLocalDataSource().findById(1)).isDownloaded());
    }

    /**
     * Runs the query inside background() with args bound in order and returns column 0 of every
     * row, or an empty list when no row matches.
     */
    private List<String> strings(String sql, Object... args) {
        return background(() -> {
            List<String> values = new ArrayList<>();
            try (Cursor cursor = graph.appDatabase().query(sql, args)) {
                while (cursor.moveToNext()) {
                    values.add(cursor.getString(0));
                }
            }
            return values;
        });
    }
}
