package com.obdetor.fearless.ghana.myCustomers.details;

import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.ResourcePresenter;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.Purchase;

/**
 * Contract between the customer overview tab and its presenter.
 */
public interface PolicyOverviewContract {

    /**
     * Dial and message requests come from the customer card. The presenter hands the customer back
     * to the view.
     */
    interface Presenter extends ResourcePresenter {

        void dialCustomer();

        void messageCustomer();

    }

    /**
     * Implemented by the overview fragment. isActive decides whether results are shown.
     */
    interface View extends BaseView<Presenter> {

        /**
         * Called to dial the phone number
         */
        void dialCustomer(Customer customer);

        /**
         * Called to send message to the customer's number
         */
        void sendCustomerMessage(Customer customer);

        /**
         * Called to show an error message occurred while showing the policy overview
         */
        void showPolicyLoadError();

        /**
         * Called to show basic policy details
         */
        void showPolicyDetails(Purchase policy, int familyCount);

        /**
         * Called to show the customer details
         */
        void showCustomerDetails(Customer customer, boolean isMainPolicyHolder);

    }

}
