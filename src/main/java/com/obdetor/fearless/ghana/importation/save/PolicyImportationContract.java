/*
 * Adds an import action to the policy overview contracts, plus an import-error message and a
 * success callback that carries the saved purchase id.
 */
package com.obdetor.fearless.ghana.importation.save;

import com.obdetor.fearless.ghana.myCustomers.details.PolicyOverviewContract;

/**
 * PolicyImportationFragment contracts
 */
public interface PolicyImportationContract {
    interface View extends PolicyOverviewContract.View {

        void showPolicyImportationError(String message);

        void showImportationSuccessful(long purchaseId);
    }

    interface Presenter extends PolicyOverviewContract.Presenter {
        void importPolicy();
    }
}
