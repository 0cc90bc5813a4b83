/*
 * Pairs the confirmation screen's view and presenter: the presenter confirms or cancels one
 * policy, and the view reacts to each result by going back to editing, showing an error, or
 * showing success.
 */
package com.obdetor.fearless.ghana.salesFlow.confirm;

import com.obdetor.fearless.ghana.BasePresenter;
import com.obdetor.fearless.ghana.BaseView;

public interface ConfirmPolicyContract {

    interface View extends BaseView<Presenter> {

        void goBackToEditScreen(long policyId);

        void showCancelError(String errorMessage);

        void showConfirmError(String errorMessage);

        void showConfirmationSuccess(long purchaseId);
    }

    interface Presenter extends BasePresenter {

        void confirmDetails();

        void cancel();

        void releaseResources();
    }

}
