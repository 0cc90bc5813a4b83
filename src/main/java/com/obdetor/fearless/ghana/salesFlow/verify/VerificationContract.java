/*
 * Pairs the verification screen's presenter actions (send code, check code, verify later, exit)
 * with the view's callbacks for loading indicators, success and error messages, policy details and
 * navigation.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import com.obdetor.fearless.ghana.BasePresenter;
import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.models.Purchase;

public interface VerificationContract {
    interface Presenter extends BasePresenter {

        void sendVerificationCode();
        void verifyCode(String input);
        void verifyLater();
        void exit();
    }

    interface View extends BaseView<Presenter> {

        void showPolicyDetails(Purchase purchase);

        void showSendingCodeIndicator(boolean show);
        void showSendingCodeError();
        void showSendingCodeSuccessful();

        void showVerifyingCodeIndicator(boolean show);
        void showVerificationSuccessful();
        void showVerificationError();

        void showPolicyLoadError();

        /**
         * The view's two ways off the screen: forward to the next step or back.
         */
        void skipForward();
        void goBack();
    }
}
