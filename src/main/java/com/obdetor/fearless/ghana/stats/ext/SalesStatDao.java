/*
 * Declares the SalesStat table operations: an insert, a delete of rows not in a fetched id list, a
 * direct read of the newest created_at, and LiveData queries for recent rows, summed amounts and
 * daily, weekly and monthly totals.
 */
package com.obdetor.fearless.ghana.stats.ext;

import android.arch.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

public interface SalesStatDao {

    long insert(SalesStat stat);

    LiveData<List<SalesStat>> getTopTen(Date date);

    LiveData<List<SalesStat>> getAll();

    LiveData<Date> getLastSync();

    Date getRawLastSync();

    LiveData<Integer> countTotalAmountFrom(Date from);

    LiveData<List<DailyStat>> getDailyStats(Date from);

    LiveData<List<WeeklyStat>> getWeeklyStats(Date from);

    LiveData<List<MonthlyStat>> getMonthlyStats(Date from);

    int deleteNotFetched(List<Long> fetchedIds);
}
