/*
 * Sets out how the policy logs screen and its presenter talk. The view switches between an empty
 * message and a paged log list, or reports a load error. The presenter adds nothing beyond
 * ResourcePresenter.
 */
package com.obdetor.fearless.ghana.myCustomers.details.logs;

import android.arch.paging.PagedList;

import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.ResourcePresenter;
import com.obdetor.fearless.ghana.models.PurchaseLog;

public interface PolicyLogsContract {

    interface View extends BaseView<Presenter> {

        void showLoadingError(String message);

        void showEmptyLogsMessage();

        void hideEmptyLogsMessage();

        void showLogs(PagedList<PurchaseLog> logs);
    }

    interface Presenter extends ResourcePresenter {

    }
}
