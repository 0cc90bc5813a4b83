/*
 * Tests the follow-up screens against a logged-in app and its Room database. Entries are created
 * or edited in FollowUpDetailsEditActivity, listed in FollowUpListActivity, and shown and synced
 * from FollowUpDetailsViewActivity. Entries are loaded from the back end with
 * followUpRepository().restoreFromServer. Database checks go through count, which runs a raw query
 * on a background thread and returns the first column of the first row. findByName uses count to
 * get an id, then loads the entry through FollowUpDao. Each wait passes runUntil a description of
 * what it waits for.
 */
package com.obdetor.fearless.ghana.followUp;

import static com.obdetor.fearless.ghana.AppHost.background;
import static com.obdetor.fearless.ghana.AppHost.launch;
import static com.obdetor.fearless.ghana.AppHost.loggedIn;
import static com.obdetor.fearless.ghana.AppHost.row;
import static com.obdetor.fearless.ghana.AppHost.runUntil;
import static com.obdetor.fearless.ghana.AppHost.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FollowUpScreensTest {

    /**
     * The logged-in component from setUp. The helpers use its database, and the tests use its
     * repository.
     */
    private AppComponent graph;
    /**
     * Taken from graph's database and used to load entries by id.
     */
    private FollowUpDao dao;

    @Before
    public void setUp() {
        graph = loggedIn();
        dao = graph.appDatabase().followUpDao();
    }

    @Test
    public void createdFollowUpIsStoredThenSyncedToTheBackEnd() {
        FollowUpDetailsEditActivity edit = launch(FollowUpDetailsEditActivity.class);
        fill(edit, "Kofi Mensah", "0244000111", "Labone, Accra");
        edit.findViewById(R.id.follow_up_save_button).performClick();
        // The test looks the entry up right after this, so it relies on the write having finished
        // once the screen closes.
        runUntil("the edit screen to close", edit::isFinishing);

        FollowUpDetails saved = findByName("Kofi Mensah");
        // A new entry is stored locally with sync pending.
        assertTrue(saved.isSyncPending());
        assertEquals("0244000111", saved.getPhoneNumber());

        FollowUpDetailsViewActivity view = launch(FollowUpDetailsViewActivity.class,
                viewIntent(saved.getId()));
        runUntil("the entry to show", () -> "Kofi Mensah".equals(text(view, R.id.follow_up_details_name_view)));
        assertEquals(view.getString(R.string.label_sync_status_pending), text(view, R.id.follow_up_details_sync_status));
        // The sync action is an action view, so that view is clicked rather than the menu item.
        shadowOf(view).getOptionsMenu().findItem(R.id.menu_follow_up_details_sync).getActionView().performClick();
        // Sync is finished once the stored entry no longer carries the pending flag.
        runUntil("the entry to be synced", () -> !findByName("Kofi Mensah").isSyncPending());

        long externalId = findByName("Kofi Mensah").getExternalId();
        // A positive external id is present only after the entry has been synced.
        assertTrue(externalId > 0);
        FollowUpRequest request = new FollowUpRequest();
        request.setPage(1);
        // Page one of the back end's list is fetched straight from the web service. It confirms
        // the entry reached the server with the same external id and name.
        List<FollowUpDetails> onServer = background(() -> graph.followUpRepository().getWebService()
                .list(request.toMap()).blockingFirst().getContent());
        assertTrue(onServer.stream().anyMatch(d -> d.getExternalId() == externalId && "Kofi Mensah".equals(d.getName())));
    }

    @Test
    public void listShowsTheAgentsFollowUpsFromTheBackEndAndOpensOne() {
        // Pulls page one from the server into the database before the list opens, and blocks until
        // that completes.
        background(() -> graph.followUpRepository().restoreFromServer(1, null).blockingFirst());
        FollowUpListActivity list = launch(FollowUpListActivity.class);
        RecyclerView recyclerView = list.findViewById(R.id.follow_up_recycler_view);
        // The back end keeps what earlier tests sent, so the seeded entry is looked up by name.
        long stored = count("SELECT COUNT(*) FROM FollowUpDetails");
        // The list counts as filled when the adapter holds as many items as the table has rows.
        // count returns -1 if the query yields no row.
        runUntil("the list to fill", () -> recyclerView.getAdapter().getItemCount() == stored);

        View efua = null;
        // The scan ends only when "Efua Quaye" is found, so it relies on the restore above having
        // stored that entry.
        for (int position = 0; efua == null; position++) {
            TextView name = row(recyclerView, position).findViewById(R.id.item_follow_up_name_view);
            // row is called a second time to keep the whole row view, not just its name TextView.
            efua = "Efua Quaye".equals(name.getText().toString()) ? row(recyclerView, position) : null;
        }
        efua.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(FollowUpDetailsViewActivity.class.getName(), opened.getComponent().getClassName());
        // The extra carries the local id, the same one findByName reads.
        assertEquals(findByName("Efua Quaye").getId(), opened.getLongExtra(FollowUpDetailsViewActivity.ARG_FOLLOW_UP_ID, 0));
    }

    @Test
    public void editedFollowUpIsSavedAndWaitsForSync() {
        background(() -> graph.followUpRepository().restoreFromServer(1, null).blockingFirst());
        FollowUpDetails stored = findByName("Efua Quaye");
        // Entries restored from the server start with no sync pending.
        assertFalse(stored.isSyncPending());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FollowUpDetailsEditActivity.class)
                .putExtra(FollowUpDetailsEditActivity.ARG_FOLLOW_UP_ID, stored.getId());
        FollowUpDetailsEditActivity edit = launch(FollowUpDetailsEditActivity.class, intent);
        // The form is filled after launch, so the comment is typed only once the stored name has
        // appeared.
        runUntil("the entry to load", () -> "Efua Quaye".equals(((EditText) edit.findViewById(R.id.follow_up_name_input)).getText().toString()));
        ((EditText) edit.findViewById(R.id.follow_up_comment_input)).setText("Call back on Friday.");
        edit.findViewById(R.id.follow_up_save_button).performClick();
        runUntil("the edit screen to close", edit::isFinishing);

        FollowUpDetails edited = background(() -> dao.findByIdSynchronously(stored.getId()));
        assertEquals("Call back on Friday.", edited.getComment());
        // Editing keeps the server's external id while marking the entry for sync.
        assertEquals(stored.getExternalId(), edited.getExternalId());
        assertTrue(edited.isSyncPending());
    }

    @Test
    public void followUpWithEmptyNameOrLocationOrMalformedPhoneIsRefused() {
        // Each case is name, phone and location, with one field bad: an empty name, an empty
        // location, or a phone that differs from the accepted 0244000111 only in its second digit.
        String[][] refused = {
                {"", "0244000111", "Labone, Accra"},
                {"Kofi Mensah", "0244000111", ""},
                {"Kofi Mensah", "0344000111", "Labone, Accra"},
        };
        // The row count before the loop. It is compared at the end to show that no refused save
        // wrote anything.
        long stored = count("SELECT COUNT(*) FROM FollowUpDetails");
        for (String[] input : refused) {
            // Each case gets its own activity, destroyed afterwards, so an error shown in one case
            // cannot carry into the next.
            ActivityController<FollowUpDetailsEditActivity> controller =
                    start(FollowUpDetailsEditActivity.class, null);
            FollowUpDetailsEditActivity edit = controller.get();
            fill(edit, input[0], input[1], input[2]);
            edit.findViewById(R.id.follow_up_save_button).performClick();
            // The condition is true at once. The call only gives work queued by the click a chance
            // to run before the checks.
            runUntil("the save to settle", () -> true);

            assertFalse(edit.isFinishing());
            // The field expected to show an error follows the case order: an empty name first,
            // then an empty location, else the phone.
            int failing = input[0].isEmpty() ? R.id.follow_up_name_input
                    : input[2].isEmpty() ? R.id.follow_up_location_input : R.id.follow_up_phone_input;
            assertNotNull(((EditText) edit.findViewById(failing)).getError());
            controller.pause().stop().destroy();
        }
        assertEquals(stored, count("SELECT COUNT(*) FROM FollowUpDetails"));
    }

    @Test
    public void saveEndingAfterTheScreenIsGoneIsStoredWithoutACrash() {
        // The test runs on the main thread, so its uncaught exception handler is the one swapped
        // here.
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler host = main.getUncaughtExceptionHandler();
        // On a device an exception that the main thread does not catch ends the app.
        main.setUncaughtExceptionHandler((thread, e) -> {
            // An exception escaping on the main thread becomes a test failure instead of going
            // unnoticed.
            throw new AssertionError("The app crashed", e);
        });
        try {
            ActivityController<FollowUpDetailsEditActivity> controller = start(FollowUpDetailsEditActivity.class, null);
            fill(controller.get(), "Ama Owusu", "0244000222", "Osu, Accra");
            controller.get().findViewById(R.id.follow_up_save_button).performClick();
            // The screen is destroyed right after the click, so the save finishes with no activity
            // left.
            controller.pause().stop().destroy();

            // The entry must be written exactly once even though its screen is gone.
            runUntil("the entry to be stored", () -> count("SELECT COUNT(*) FROM FollowUpDetails WHERE name = ?", "Ama Owusu") == 1);
            // Runs the remaining main-thread tasks, so any callback from the save runs while the
            // failing handler is installed.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restores the previous handler even when the test fails.
            main.setUncaughtExceptionHandler(host);
        }
    }

    private static void fill(FollowUpDetailsEditActivity edit, String name, String phone, String location) {
        ((EditText) edit.findViewById(R.id.follow_up_name_input)).setText(name);
        ((EditText) edit.findViewById(R.id.follow_up_phone_input)).setText(phone);
        ((EditText) edit.findViewById(R.id.follow_up_location_input)).setText(location);
    }

    private FollowUpDetails findByName(String name) {
        // The name query returns the entry's id through count, or -1 if no row matches.
        long id = count("SELECT id FROM FollowUpDetails WHERE name = ?", name);
        return background(() -> dao.findByIdSynchronously(id));
    }

    private long count(String sql, Object... args) {
        return background(() -> {
            try (Cursor cursor = graph.appDatabase().query(sql, args)) {
                // Returns -1 when the result set is empty.
                return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
            }
        });
    }

    private static Intent viewIntent(long id) {
        return new Intent(RuntimeEnvironment.getApplication(), FollowUpDetailsViewActivity.class)
                .putExtra(FollowUpDetailsViewActivity.ARG_FOLLOW_UP_ID, id);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
