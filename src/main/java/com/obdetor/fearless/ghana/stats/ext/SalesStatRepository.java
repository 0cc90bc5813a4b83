/*
 * Copies sales statistics from a paged web endpoint into the local store and serves them back as
 * LiveData. restoreFromServer drives loadUpdates, which loads page 1 through loadAndSave and then,
 * when more pages exist, requests every page from 1 to the total; each received page is saved
 * entry by entry through process, which stores the attached purchase before the stat row. The
 * top-ten and full lists get their purchase details filled in on the executor. The daily, weekly
 * and monthly series are padded with empty placeholders up to seven periods and then sorted.
 */
package com.obdetor.fearless.ghana.stats.ext;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;

import io.reactivex.Observable;
import io.reactivex.Single;

import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.network.Page;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class SalesStatRepository {

    private PurchaseRepository purchaseRepository;
    private SalesStatWebService webService;
    private Executor executor;
    private SalesStatDao salesStatDao;
    private final Logger logger = new Logger(getClass());
    /**
     * Lookback for the daily, weekly and monthly series: the current period plus six earlier ones,
     * so up to seven entries each.
     */
    private static final int MAX_STATS_ENTRY = 6;

    public SalesStatRepository(PurchaseRepository purchaseRepository, SalesStatDao salesStatDao, SalesStatWebService webService, Executor executor) {
        this.purchaseRepository = purchaseRepository;
        this.webService = webService;
        this.executor = executor;
        this.salesStatDao = salesStatDao;
    }

    /**
     * Collects the id of every sale on every emitted page, then deletes local stats whose id is
     * not in that list. If any page request fails, the Single fails and nothing is deleted,
     * because the deletion sits in doOnSuccess.
     */
    public Single<ArrayList<Long>> restoreFromServer() {
        Timber.d("Restore sales from the server");
        return loadUpdates(null)
                .collect((Callable<ArrayList<Long>>) ArrayList::new, (list, page) -> {
                    for (SalesStatResponse remote : page.getContent()) {
                        list.add(remote.getId());
                    }
                }).doOnSuccess(list -> {
                    Timber.d("Delete all sales not included in fetched list %s", list);
                    salesStatDao.deleteNotFetched(list);
                });
    }

    /**
     * updatesAfter is passed unchanged into each request's createdAtStart. restoreFromServer
     * passes null.
     */
    public Observable<Page<SalesStatResponse>> loadUpdates(Date updatesAfter) {

        return loadAndSave(1, updatesAfter).flatMap(page -> {
            if (page.isLast()) {
                Timber.d("Only 1 page to load");
                return Observable.just(page);
            }

            Timber.d("Reload all sales from page 1 to page %d", page.getTotalPages());

            // range emits 1 to totalPages, so page 1 is requested and saved a second time. With 3
            // pages that makes four requests in all, and only the three re-requested pages reach
            // subscribers. flatMap can merge the pages in any order.
            return Observable.range(1, page.getTotalPages())
                    .flatMap(pageNumber -> loadAndSave(pageNumber, updatesAfter));
        });
    }

    private Observable<Page<SalesStatResponse>> loadAndSave(int page, Date createdAtStart) {

        Timber.d("Load sales stats on page %d modified after %s", page, createdAtStart);

        SaleStatRequest request = new SaleStatRequest();
        request.setCreatedAtStart(createdAtStart);
        request.setPage(page);

        // Each entry is saved inside its own try block, so one entry that fails is logged and
        // skipped while the rest of the page is still stored.
        return webService.list(request.toMap())
                .doOnNext(salesPage -> {
                    Timber.d("Save %d sales on page %d", salesPage.getNumberOfElements(), page);
                    for (SalesStatResponse r : salesPage.getContent()) {
                        try {
                            process(r);
                        } catch (Exception e) {
                            Timber.e(e, "Unable to save sale %d.", r.getId());
                        }
                    }
                });
    }

    /**
     * Saves the purchase first because the stat row stores the id that saveToDb returns. The
     * amount is narrowed to int by the cast.
     */
    private void process(SalesStatResponse r) {

        Purchase purchase = purchaseRepository.saveToDb(r.getPurchase());

        SalesStat s = new SalesStat();
        s.setId(r.getId());
        s.setCreatedAt(r.getPaymentDate());
        s.setAmount((int) r.getAmount());
        s.setPurchaseId(purchase.getId());

        salesStatDao.insert(s);
    }

    public LiveData<List<SalesStat>> listTopTen(Date from) {

        // Each new emission from the DAO starts a new fullyConstructed load, and switchMap drops
        // the previous one.
        return Transformations.switchMap(salesStatDao.getTopTen(from), stats -> fullyConstructed(stats));
    }

    public LiveData<List<SalesStat>> listAllFrom() {

        return Transformations.switchMap(salesStatDao.getAll(), stats -> fullyConstructed(stats));
    }

    public LiveData<Integer> getTotalSalesFrom(Date date) {
        return salesStatDao.countTotalAmountFrom(date);
    }

    public LiveData<Date> getLastSyncDate() {
        return salesStatDao.getLastSync();
    }

    /**
     * Fills in the purchase on each stat in place, on the executor, then posts the same list.
     * postValue delivers it to observers on the main thread, and until then the returned LiveData
     * has no value.
     */
    private LiveData<List<SalesStat>> fullyConstructed(List<SalesStat> list) {
        MutableLiveData<List<SalesStat>> result = new MutableLiveData<>();

        executor.execute(() -> {
            for (SalesStat s : list) {
                loadExtraInfo(s);
            }
            result.postValue(list);
        });

        return result;
    }

    public LiveData<List<DailyStat>> getDailyStats() {
        // Load stats from six days ago
        Date sixDaysAgo = new DateCalculator().addDays(0 - (MAX_STATS_ENTRY)).toStartOfDay().getTime();
        logger.debug("Load daily stats from " + StringUtils.dateStamp(sixDaysAgo));

        LiveData<List<DailyStat>> raw = salesStatDao.getDailyStats(sixDaysAgo);

        return Transformations.map(raw, dailyStats -> {
            List<DailyStat> stats = new ArrayList<>();
            stats.addAll(dailyStats);
            // Check for missing entries
            if (stats.size() < MAX_STATS_ENTRY + 1) {
                for (int i = 0; i <= MAX_STATS_ENTRY; i++) {
                    // The time of day does not matter here, because only the day-of-month string
                    // is kept.
                    Date day = new DateCalculator().addDays(-i).getTime();
                    String dayOfMonth = DailyStat.getDayOfMonthString(day);

                    DailyStat ds = new DailyStat();
                    ds.setDay_of_month(dayOfMonth);

                    if (!stats.contains(ds)) {
                        stats.add(ds);
                    }
                }
            }

            // A null comparator means natural ordering, so the list elements must implement
            // Comparable.
            Collections.sort(stats, null);

            return stats;
        });
    }

    public LiveData<List<WeeklyStat>> getWeeklyStats() {
        // Load stats from six weeks ago
        Calendar dateCalc = new DateCalculator().toStartOfDay().addWeeks(0 - (MAX_STATS_ENTRY)).getCalendar();
        // From the Monday of that week, where strftime('%W') starts it, so its total is whole
        dateCalc.add(Calendar.DAY_OF_MONTH, -((dateCalc.get(Calendar.DAY_OF_WEEK) + 5) % 7));

        // The offset (DAY_OF_WEEK + 5) % 7 is the number of days since Monday: Monday (2) gives 0,
        // Wednesday (4) gives 2 and Sunday (1) gives 6.
        Date sixWeeksAgo = dateCalc.getTime();
        logger.debug("Load Weekly stats from " + StringUtils.dateStamp(sixWeeksAgo));

        LiveData<List<WeeklyStat>> raw = salesStatDao.getWeeklyStats(sixWeeksAgo);

        return Transformations.map(raw, weeklyStats -> {
            List<WeeklyStat> stats = new ArrayList<>();
            stats.addAll(weeklyStats);
            // Check for missing entries
            if (stats.size() < MAX_STATS_ENTRY + 1) {
                for (int i = 0; i <= MAX_STATS_ENTRY; i++) {
                    // sixWeeksAgo is a Monday, so adding i weeks gives each following Monday. At i
                    // = 6 that is the Monday of the current week.
                    Date day = new DateCalculator(sixWeeksAgo).addWeeks(i).getCalendar().getTime();
                    Calendar calendar = new DateCalculator(day).getCalendar();

                    int year = calendar.get(Calendar.YEAR);
                    // Numbered as the query's strftime('%W') numbers them: weeks start on
                    // Monday, and the days before a year's first Monday are its week 0.
                    int week = (calendar.get(Calendar.DAY_OF_YEAR) + 6 - (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7) / 7;

                    // For example, when the first day of the year falls on a Wednesday, day 1
                    // gives (1 + 6 - 2) / 7 = 0 and the next Monday, day 6, gives (6 + 6 - 0) / 7
                    // = 1.
                    WeeklyStat stat = new WeeklyStat();
                    stat.setWeek(week);
                    stat.setYear(year);

                    if (!stats.contains(stat)) {
                        stats.add(stat);
                    }
                }
            }

            Collections.sort(stats, null);

            return stats;
        });
    }

    public LiveData<List<MonthlyStat>> getMonthlyStats() {
        // Load stats from six months ago
        Calendar monthCalc = new DateCalculator().toStartOfDay().addMonths(0 - (MAX_STATS_ENTRY)).getCalendar();
        // From the first day of that month, so its total is whole
        monthCalc.set(Calendar.DAY_OF_MONTH, 1);
        Date sixMonthsAgo = monthCalc.getTime();
        logger.debug("Load monthly stats from " + StringUtils.dateStamp(sixMonthsAgo));

        LiveData<List<MonthlyStat>> raw = salesStatDao.getMonthlyStats(sixMonthsAgo);

        return Transformations.map(raw, monthlyStats -> {
            List<MonthlyStat> stats = new ArrayList<>();
            stats.addAll(monthlyStats);
            // Check for missing entries
            if (stats.size() < MAX_STATS_ENTRY + 1) {
                for (int i = 0; i <= MAX_STATS_ENTRY; i++) {
                    // Counting from the first of the month six months back, i = 6 reaches the
                    // first of the current month, giving seven month strings.
                    Date day = new DateCalculator(sixMonthsAgo).addMonths(i).getTime();
                    String month = MonthlyStat.getMonthString(day);

                    MonthlyStat stat = new MonthlyStat();
                    stat.setMonth(month);

                    if (!stats.contains(stat)) {
                        stats.add(stat);
                    }
                }
            }

            Collections.sort(stats, null);

            return stats;
        });
    }

    /**
     * The stat's purchase is set even when the lookup finds nothing, so a missing purchase leaves
     * it null.
     */
    private void loadExtraInfo(SalesStat stat) {
        Purchase purchase = purchaseRepository.getPurchaseDao().findById(stat.getPurchaseId());

        if (purchase != null) {
            purchaseRepository.loadExtraInfo(purchase);
        }

        stat.setPurchase(purchase);
    }

    public SalesStatDao getSalesStatDao() {
        return salesStatDao;
    }

    /**
     * Replaces the DAO used by every later call on this repository.
     */
    public void setSalesStatDao(SalesStatDao salesStatDao) {
        this.salesStatDao = salesStatDao;
    }
}
