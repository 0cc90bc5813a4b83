/*
 * Defines the search screen's presenter, which runs queries and handles row selection. It also
 * defines its view, which toggles loading, shows results or an empty state, opens a chosen policy
 * and reports search or authentication errors.
 */
package com.obdetor.fearless.ghana.importation.search;

import com.obdetor.fearless.ghana.BasePresenter;
import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.network.CheckoutResponse;

import java.util.List;

/**
 * Contracts for Policy search from remote source
 */
public interface PolicySearchContract {

    interface Presenter extends BasePresenter {
        void search(String query);

        void onPolicySelected(CheckoutResponse response);

    }

    interface View extends BaseView<Presenter> {

        void changeLoadingIndicator(boolean active);

        void showMatchedPolicies(List<CheckoutResponse> responses);

        /**
         * Called after showMatchedPolicies when the list is empty, hiding the list and showing the
         * empty view.
         */
        void showNoMatchFound();

        /**
         * The counterpart of showNoMatchFound, called when at least one response exists.
         */
        void hideNoMatchFound();

        void showPolicyDetails(CheckoutResponse response);

        void showSearchError(String message);

        void showAuthenticationError(String message);
    }
}
