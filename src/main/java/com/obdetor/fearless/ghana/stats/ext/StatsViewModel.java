/*
 * View model that holds the statistics LiveData for a screen. The from date drives the top-ten
 * list and the sales total through switchMap. Every other stream is requested from the repository
 * on its first getter call and then kept. setRepository has to be called before any getter, and
 * before from gets a value while observers are attached.
 */
package com.obdetor.fearless.ghana.stats.ext;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import java.util.Date;
import java.util.List;

public class StatsViewModel extends ViewModel {

    private final MutableLiveData<Date> from = new MutableLiveData<>();

    /**
     * The lambda reads this.repository only when from changes, which is why the repository can be
     * set after field initialisation.
     */
    private final LiveData<List<SalesStat>> topTen = Transformations.switchMap(from, date -> this.repository.listTopTen(date));
    private final LiveData<Integer> totalSales = Transformations.switchMap(from, date -> this.repository.getTotalSalesFrom(date));
    private LiveData<List<SalesStat>> allSales;
    private LiveData<Date> lastSyncDate;
    private LiveData<List<DailyStat>> dailyStats;
    private LiveData<List<WeeklyStat>> weeklyStats;
    private LiveData<List<MonthlyStat>> monthlyStats;
    private SalesStatRepository repository;

    /**
     * setValue is a LiveData main-thread call. Each new date re-queries both the top-ten list and
     * the total.
     */
    public void setFrom(Date date) {
        from.setValue(date);
    }

    public LiveData<List<SalesStat>> getTopTen() {
        return topTen;
    }

    /**
     * The result is cached on first access, so a repository set later does not affect streams
     * already loaded.
     */
    public LiveData<List<SalesStat>> getAllSales() {
        if (allSales == null) {
            allSales = repository.listAllFrom();
        }
        return allSales;
    }

    public LiveData<Integer> getTotalSales() {
        return totalSales;
    }

    public LiveData<Date> getLastSyncDate() {
        if (lastSyncDate == null) {
            lastSyncDate = repository.getLastSyncDate();
        }
        return lastSyncDate;
    }

    public LiveData<List<DailyStat>> getDailyStats() {
        if (dailyStats == null) {
            dailyStats = repository.getDailyStats();
        }
        return dailyStats;
    }

    public LiveData<List<WeeklyStat>> getWeeklyStats() {
        if (weeklyStats == null) {
            weeklyStats = repository.getWeeklyStats();
        }
        return weeklyStats;
    }

    public LiveData<List<MonthlyStat>> getMonthlyStats() {
        if (monthlyStats == null) {
            monthlyStats = repository.getMonthlyStats();
        }
        return monthlyStats;
    }

    public SalesStatRepository getRepository() {
        return repository;
    }

    public void setRepository(SalesStatRepository repository) {
        this.repository = repository;
    }
}
