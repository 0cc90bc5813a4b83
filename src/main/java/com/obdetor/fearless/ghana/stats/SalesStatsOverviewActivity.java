/*
 * A dashboard screen with three tabs of sales charts (daily, weekly, monthly) and a sync action
 * that restores sales from the server. initContent wires the pager and tabs, gets the sales
 * repository, and starts one automatic restore when the view model reports no last sync date.
 * restore, the sync action view and onStop share one Disposable field. A non-null value means a
 * restore is in flight, and stopLoading clears it together with the spinning sync icon. The server
 * call runs on the io scheduler and its results are handled on the main thread.
 */
package com.obdetor.fearless.ghana.stats;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.stats.ext.SalesStatRepository;
import com.obdetor.fearless.ghana.stats.ext.StatsViewModel;
import com.obdetor.fearless.ghana.ui.BaseDashboardActivity;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class SalesStatsOverviewActivity extends BaseDashboardActivity {

    private final Logger logger = new Logger(getClass());

    private SalesStatRepository repository;
    /**
     * Non-null only while a restore is running. restore checks it to refuse a second request, and
     * onStop uses it to cancel the running call.
     */
    private Disposable disposable;
    /**
     * The sync menu's action view, which spins during a restore. It is null until the options menu
     * is created, so the automatic restore may run without the animation.
     */
    private ImageView loadingView;
    /**
     * Limits the automatic restore to one run per activity instance, even if the last sync date is
     * emitted as null again.
     */
    private boolean firstLoadExecuted;

    @Override
    protected int getContentView() {
        return R.layout.activity_sales_stats;
    }

    @Override
    protected int getCurrentTab() {
        return R.id.drawer_item_sales;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        ViewPager viewPager = findViewById(R.id.stat_view_pager);
        viewPager.setAdapter(new ScreensPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        repository = UIUtils.initAppComponent(this).salesStatRepository();

        StatsViewModel statsViewModel = ViewModelProviders.of(this).get(StatsViewModel.class);

        statsViewModel.setRepository(repository);

        // Load from the server once if nothing has been synced yet
        statsViewModel.getLastSyncDate().observe(this, date -> {
            // For example, a null date starts a restore and sets the flag. A later null emission,
            // say after the restore failed, does not start another.
            if (date == null && !firstLoadExecuted) {
                firstLoadExecuted = true;
                restore();
            }
        });


    }

    private void restore() {
        // Ignore the request while a restore is in flight, so repeated taps on the sync icon make
        // only one server call.
        if (disposable != null) {
            return;
        }

        // The icon may not exist yet when the automatic restore runs from initContent before the
        // menu is inflated.
        if (loadingView != null) {
            UIUtils.animateRotating(loadingView);
        }
        // Both callbacks run on the main thread, which they need because they touch views and show
        // a Snackbar.
        disposable = repository.restoreFromServer()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Timber.d("Done loading sales");
                    // The success and error paths both call stopLoading, so the field is cleared
                    // and the next restore can start.
                    stopLoading();
                }, error -> {
                    String errorMessage = StringUtils.extractSyncMessage(error, getResources());
                    // Errors that NetworkUtil classifies as debug errors are logged at debug
                    // level, and all others at error level.
                    if (NetworkUtil.isDebugError(error)) {
                        Timber.d(error, "Unable to load sales %s", errorMessage);
                    } else {
                        Timber.e(error, "Unable to load sales %s", errorMessage);
                    }

                    stopLoading();
                    // The Snackbar attaches to the activity's root content view and shows the
                    // extracted message inside the stats_loading_error text.
                    Snackbar.make(findViewById(android.R.id.content),
                            getString(R.string.stats_loading_error, errorMessage), Snackbar.LENGTH_LONG)
                            .show();
                });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sales_stats, menu);
        MenuItem menuSync = menu.findItem(R.id.menu_stats_sync);
        // Taps on the custom action view go to its own click listener, which is why restore is
        // also wired here as well as in onOptionsItemSelected.
        loadingView = (ImageView) menuSync.getActionView();
        loadingView.setImageResource(R.drawable.ic_sync_white);
        loadingView.setOnClickListener(view -> {
            restore();
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_stats_sync) {
            restore();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the in-flight marker first, then stops the icon animation if the menu exists. Calling
     * it again has no further effect.
     */
    private void stopLoading() {
        disposable = null;
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // After dispose the restore callbacks are not delivered, so stopLoading must be called
        // here to clear the field for the next restore.
        if (disposable != null) {
            disposable.dispose();
            stopLoading();
        }
    }


    /**
     * Maps pager positions to stats ranges: 0 is daily, 1 is weekly, and any other position is
     * monthly. Titles follow the same mapping.
     */
    private class ScreensPagerAdapter extends FragmentPagerAdapter {

        ScreensPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            SalesStatsOverviewFragment.StatsType statsType;
            switch (position) {
                case 0:
                    statsType = SalesStatsOverviewFragment.StatsType.DAILY;
                    break;
                case 1:
                    statsType =  SalesStatsOverviewFragment.StatsType.WEEKLY;
                    break;
                default:
                    statsType =  SalesStatsOverviewFragment.StatsType.MONTHLY;
                    break;
            }
            return SalesStatsOverviewFragment.newInstance(statsType);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return getString(R.string.stats_label_daily);
                case 1:
                    return getString(R.string.stats_label_weekly);
                default:
                    return getString(R.string.stats_label_monthly);
            }
        }

        @Override
        public int getCount() {
            // Must match the positions handled in getItem and getPageTitle.
            return 3;
        }
    }
}
