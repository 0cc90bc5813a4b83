/*
 * Robolectric tests for the sales statistics screens. setUp logs in, restores sales from the back
 * end to learn the seeded policy's purchase id, then stores five known sales at fixed day offsets
 * from now. The default time zone is set to UTC for each test and put back in tearDown. The
 * overview test reads chart points and total labels from the view pager's three pages through the
 * page, values and total helpers. The list test checks the rows and the intent a row click starts.
 */
package com.obdetor.fearless.ghana.stats;

import static com.obdetor.fearless.ghana.AppHost.background;
import static com.obdetor.fearless.ghana.AppHost.launch;
import static com.obdetor.fearless.ghana.AppHost.loggedIn;
import static com.obdetor.fearless.ghana.AppHost.row;
import static com.obdetor.fearless.ghana.AppHost.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;
import com.obdetor.fearless.ghana.stats.ext.SalesStat;
import com.obdetor.fearless.ghana.stats.ext.SalesStatDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SalesStatsScreensTest {

    /**
     * One day in milliseconds, used to place sales whole days before now.
     */
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    /**
     * Read when the instance is built, before setUp switches the default to UTC, so tearDown can
     * put the JVM-wide default back for later tests.
     */
    private final TimeZone timeZone = TimeZone.getDefault();
    /**
     * The seeded policy's id; every sale stored here points at it, and the list test expects it
     * back as the intent extra.
     */
    private long purchaseId;

    /**
     * The seeded agent's policy comes from the back end; the known sales are then stored against
     * it in place of its own payment: 100 and 50 now, 30 two days ago, 20 two weeks ago and 5
     * nine weeks ago.
     */
    @Before
    public void setUp() {
        // SQLite groups the sales by UTC day, week and month.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        AppComponent graph = loggedIn();
        // The restore has to finish before the query below, which needs at least one restored sale
        // row to read a purchase id from.
        background(() -> graph.salesStatRepository().restoreFromServer().blockingGet());
        SalesStatDao dao = graph.appDatabase().salesStatDao();
        purchaseId = background(() -> {
            // The first row's purchase_id is taken as the seeded policy; try-with-resources closes
            // the cursor.
            try (Cursor cursor = graph.appDatabase().query("SELECT purchase_id FROM SalesStat", null)) {
                cursor.moveToFirst();
                return cursor.getLong(0);
            }
        });
        long now = System.currentTimeMillis();
        // Each pair is {amount, createdAt in millis}: 150 today, 30 two days back, 20 two weeks
        // back, 5 nine weeks back, 205 in all.
        long[][] sales = {{100, now}, {50, now}, {30, now - 2 * DAY}, {20, now - 14 * DAY}, {5, now - 63 * DAY}};
        List<Long> ids = new ArrayList<>();
        for (long[] sale : sales) {
            SalesStat stat = new SalesStat();
            // Ids run 1 to 5, taken from the list size before each add.
            stat.setId(1 + ids.size());
            stat.setPurchaseId(purchaseId);
            stat.setAmount((int) sale[0]);
            stat.setCreatedAt(new Date(sale[1]));
            ids.add(stat.getId());
            background(() -> dao.insert(stat));
        }
        // Runs after every insert, so it receives all five ids.
        background(() -> dao.deleteNotFetched(ids));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void overviewTotalsSalesPerDayWeekAndMonthIncludingEmptyPeriods() {
        SalesStatsOverviewActivity activity = launch(SalesStatsOverviewActivity.class);
        ViewPager pager = activity.findViewById(R.id.stat_view_pager);
        // Selecting the last page brings the monthly page into being; the wait below then needs
        // all three charts built.
        pager.setCurrentItem(2);
        // Each chart has seven points, one per period, with empty periods as zeros, so a size of 7
        // means the data has arrived.
        runUntil("the three charts", () -> values(activity, 0).size() == 7 && values(activity, 1).size() == 7
                && values(activity, 2).size() == 7);
        // Lets delayed main-thread work run before any value is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Oldest day first: index 4 is two days ago (30), index 5 yesterday (0), index 6 today
        // (100 + 50).
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 30f, 0f, 150f), values(activity, 0));
        List<Float> weekly = values(activity, 1);
        // Fourteen days back is always exactly two weeks before this week, so it lands at index 4;
        // the sale two days back may fall in this week or the one before, so only the sum of
        // indexes 5 and 6 (30 + 150) is fixed.
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 20f), weekly.subList(0, 5));
        assertEquals(180f, weekly.get(5) + weekly.get(6), 0f);
        // The last weekly point sums the current week, from Monday: its label is one of its days.
        List<String> thisWeek = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        // Steps back to Monday: (DAY_OF_WEEK + 5) % 7 gives 0 on Monday (2), 2 on Wednesday (4)
        // and 6 on Sunday (1).
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        for (int d = 0; d < 7; d++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            // Labels are compared as day-month, zero padded.
            thisWeek.add(new SimpleDateFormat("dd-MM", Locale.ENGLISH).format(day.getTime()));
        }
        LineChart weeklyChart = page(activity, 1).findViewById(R.id.sales_chart_view);
        // Index 6 is the last of the seven weekly points.
        String label = weeklyChart.getXAxis().getFormattedLabel(6);
        assertTrue(label + " is not in " + thisWeek, thisWeek.contains(label));
        List<Float> monthly = values(activity, 2);
        // The 5 from 63 days back lies two or three months before this one, so the three oldest
        // months stay empty, yet all sales must appear somewhere in the seven months.
        assertEquals(Arrays.asList(0f, 0f, 0f), monthly.subList(0, 3));
        assertEquals(205f, monthly.stream().reduce(0f, Float::sum), 0f);

        // Totals per page: 150 is today's 100 + 50, 180 adds the 30 from two days back, and 200 is
        // every sale except the 5 from 63 days back.
        assertEquals(activity.getString(R.string.currency_value, 150.0), total(activity, 0));
        assertEquals(activity.getString(R.string.currency_value, 180.0), total(activity, 1));
        assertEquals(activity.getString(R.string.currency_value, 200.0), total(activity, 2));

        // Sales on the Monday of the oldest week and on the 1st of the oldest month count there.
        Calendar weekStart = Calendar.getInstance();
        // Six weeks back, then back to that week's Monday, is the first day of the oldest weekly
        // point (index 0).
        weekStart.add(Calendar.WEEK_OF_YEAR, -6);
        weekStart.add(Calendar.DAY_OF_MONTH, -((weekStart.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        Calendar monthStart = Calendar.getInstance();
        monthStart.add(Calendar.MONTH, -6);
        // Six months back, set to the 1st, is the first day of the oldest monthly point.
        monthStart.set(Calendar.DAY_OF_MONTH, 1);
        SalesStatDao dao = Injector.getAppComponent(activity).appDatabase().salesStatDao();
        for (Calendar date : Arrays.asList(weekStart, monthStart)) {
            SalesStat stat = new SalesStat();
            // Ids 6 and 7 follow setUp's five; == compares the two Calendar objects by identity to
            // tell which is which.
            stat.setId(date == weekStart ? 6 : 7);
            stat.setPurchaseId(purchaseId);
            stat.setAmount(date == weekStart ? 7 : 3);
            stat.setCreatedAt(date.getTime());
            background(() -> dao.insert(stat));
        }
        // The charts pick up the new rows from the table; 7 and 3 at index 0 show that a period's
        // first day counts in that period.
        runUntil("the oldest week's and month's sales",
                () -> values(activity, 1).get(0) == 7f && values(activity, 2).get(0) == 3f);
    }

    @Test
    public void listShowsEverySaleAndOpensItsPolicy() {
        SalesStatsListActivity activity = launch(SalesStatsListActivity.class);
        RecyclerView recyclerView = activity.findViewById(R.id.stats_recent_recycler_view);
        // Five rows, one per sale stored in setUp.
        runUntil("the sales", () -> recyclerView.getAdapter().getItemCount() == 5);

        TextView name = row(recyclerView, 0).findViewById(R.id.item_sales_user_name);
        assertEquals("Esi Owusu", name.getText().toString());
        // A row click opens the policy details screen for the sale's policy, passed as the
        // purchase id extra.
        row(recyclerView, 0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(purchaseId, opened.getLongExtra("PolicyDetailsActivity.PURCHASE_ID", 0));
    }

    /**
     * Finds a pager page by the tag FragmentPagerAdapter gives its fragments,
     * "android:switcher:<pager id>:<position>"; null when that page's fragment does not exist yet.
     */
    private static android.view.View page(SalesStatsOverviewActivity activity, int position) {
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.stat_view_pager + ":" + position);
        return page == null ? null : page.getView();
    }

    /**
     * Returns an empty list while the page, chart or chart data is missing, so a runUntil
     * condition stays false instead of throwing.
     */
    private static List<Float> values(SalesStatsOverviewActivity activity, int position) {
        List<Float> values = new ArrayList<>();
        LineChart chart = page(activity, position) == null ? null
                : page(activity, position).findViewById(R.id.sales_chart_view);
        if (chart != null && chart.getData() != null) {
            // Only the first data set of the chart is read.
            for (Entry entry : chart.getData().getDataSets().get(0).getValues()) {
                values.add(entry.getY());
            }
        }
        return values;
    }

    /**
     * Needs the page to exist already, so it is called only after the charts have loaded.
     */
    private static String total(SalesStatsOverviewActivity activity, int position) {
        return ((TextView) page(activity, position).findViewById(R.id.stats_total_sales_view)).getText().toString();
    }
}
