/*
 * Loads every cover period of one policy from the DAO on an IO thread and hands them to the view
 * on the main thread. start first shows the empty state, then replaces it with the list when rows
 * exist. On failure it leaves the empty state in place and reports a load error. Every view call
 * in the callbacks is guarded by isActive.
 */
package com.obdetor.fearless.ghana.myCustomers.details.periods;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

import com.obdetor.fearless.ghana.database.CoverPeriodDao;
import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.util.Logger;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CoverPeriodsPresenter implements CoverPeriodsContract.Presenter {

    private Logger logger = new Logger(getClass());
    private final CoverPeriodsContract.View view;
    private final long policyId;
    private final CoverPeriodDao coverPeriodDao;

    public CoverPeriodsPresenter(CoverPeriodsContract.View view, long policyId, CoverPeriodDao coverPeriodDao) {
        this.view = view;
        this.policyId = policyId;
        this.coverPeriodDao = coverPeriodDao;
    }

    @Override
    public void start() {
        // show empty view initially
        view.showEmptyPeriodsMessage();

        // defer moves the findByPolicyId call into the subscription, so the query runs on
        // Schedulers.io and not on the main thread that called start.
        Observable.defer(() -> {
            // load cover periods from db
            List<CoverPeriod> coverPeriods = coverPeriodDao.findByPolicyId(policyId);
            // convert to single
            return Observable.just(coverPeriods);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // isActive skips the update when the fragment was detached while the query
                    // ran.
                    if (view.isActive()) {
                        if (list.isEmpty()) {
                            // show empty view if no data available
                            view.showEmptyPeriodsMessage();
                        } else {
                            // show cover periods
                            view.hideEmptyPeriodsMessage();
                            view.showPeriods(list);
                        }
                    }
                }, throwable -> {
                    // show error message
                    logger.error("Unable to load cover periods", throwable);
                    if (view.isActive()) {
                        // Only the throwable's message is shown; the full error is logged above.
                        view.showLoadError(throwable.getMessage());
                    }
                });
    }
}
