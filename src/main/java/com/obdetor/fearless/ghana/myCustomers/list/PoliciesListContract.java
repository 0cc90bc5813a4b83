/*
 * Pairs the policy list screen with its presenter: the presenter reports loading and restore
 * progress through the view callbacks and hands the view a paged list of purchases to show.
 */
package com.obdetor.fearless.ghana.myCustomers.list;

import android.arch.paging.PagedList;

import com.obdetor.fearless.ghana.BasePresenter;
import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.models.Purchase;

public interface PoliciesListContract {

    interface View extends BaseView<Presenter> {
        void showNoPoliciesView();

        void hideNoPoliciesView();

        void showPolicies(PagedList<Purchase> purchases);

        void showRestoreError(String errorMessage);

        void showAuthenticationErrorNotification(String errorMessage);

        void showPolicyDetails(Purchase purchase);

        void hideLoading();

        /**
         * The presenter calls setLoading(1, 0) before the page count is known, then passes real
         * page numbers while a restore progresses.
         */
        void setLoading(int currentPage, int totalPages);
    }

    interface Presenter extends BasePresenter {
        /**
         * The boolean decides whether the presenter reloads at once or keeps the filter for the
         * next start.
         */
        void updateFilter(PolicyFilter policyFilter, boolean hit);

        void restoreFromServer();

        void onPolicySelected(Purchase policy);

        void releaseResources();
    }
}
