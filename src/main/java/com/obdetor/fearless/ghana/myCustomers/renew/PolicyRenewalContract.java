/*
 * Defines the two sides of the policy renewal screen. The presenter takes member, package and
 * payment actions, and the view shows policy details, packages, errors and the renewal outcome.
 * The view also supplies localized text that the presenter writes into the purchase log.
 */
package com.obdetor.fearless.ghana.myCustomers.renew;

import com.obdetor.fearless.ghana.BasePresenter;
import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.product.ProductPackage;

import java.util.List;

public interface PolicyRenewalContract {

    interface Presenter extends BasePresenter {

        void addFamilyMember(FamilyMember member);

        void removeFamilyMember(FamilyMember member);

        void switchPackage(ProductPackage productPackage);

        /**
         * amount is the whole-number payment entered, confirmed says whether the payment was
         * ticked as received, and flyerNumber must not be blank.
         */
        void renewPolicy(int amount, boolean confirmed, String flyerNumber);

    }

    interface View extends BaseView<Presenter> {

        void showInvalidPolicyError();

        void showProcessingIndicator(boolean processing);

        void showInsufficientFundsError();

        void showUnconfirmedPaymentError();

        void showFlyerNumberRequiredError();

        void showPolicyDetails(Purchase policy);

        void showProductLoadError(String message);

        void showPolicyRenewalError();

        void showPolicyRenewalSuccess(long newPurchaseId);

        /**
         * defaultDuration is the duration of the policy being renewed.
         */
        void showAvailablePackages(List<ProductPackage> packages, int defaultDuration);

        // Needed for log messages
        String getNewPolicyCreatedMessage();

        String getPolicyRenewedMessage();

        String getPolicyRenewalErrorMessage();

    }

}
