/*
 * Presenter and view interfaces for the beneficiaries step. The presenter holds the policy being
 * edited with its family members and gift receiver, saves or deletes it, and checks the confirmed
 * phone number. The view renders the policy and responds with the next screen, error messages, the
 * confirmation prompt or back navigation.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.ResourcePresenter;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.Purchase;

public interface BeneficiariesContract {
    interface Presenter extends ResourcePresenter {
        void addFamilyMember(FamilyMember member);

        void removeFamilyMember(FamilyMember member);

        void saveChanges();

        void onConfirmNumber();

        /**
         * Takes the number the user typed to confirm; the presenter moves on only when it matches
         * the customer's stored number.
         */
        void proceed(String phoneNumber);

        void addGiftReceiver(Customer customer);

        void removeGiftReceiver();

        /**
         * @return true if there is something to do that causes a delete action
         */
        boolean shouldConfirmDelete();

        void setShouldGoBack(boolean canGoBack);

        void deletePolicy();
    }

    interface View extends BaseView<Presenter> {
        void showPolicyDetails(Purchase result, boolean canAddNew);

        void showNextScreen(Purchase result);

        void showInvalidGiftReceiver();

        void showPhoneNumberMismatch(final String phoneNumber);

        void showSaveError(final String errorMessage);

        void showPhoneConfirmationScreen(Customer customer);

        void showLoadError(final String errorMessage);

        void goBack();
    }
}
