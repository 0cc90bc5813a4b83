/*
 * Pairs the family tab's presenter, which needs only the shared start and release calls, with a
 * view that shows family members, the next of kin and an optional gift giver.
 */
package com.obdetor.fearless.ghana.myCustomers.details.family;

import com.obdetor.fearless.ghana.BaseView;
import com.obdetor.fearless.ghana.ResourcePresenter;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.NextOfKin;

import java.util.List;

public interface FamilyContract {
    interface Presenter extends ResourcePresenter {

    }

    interface View extends BaseView<Presenter> {

        void showFamilyMembers(List<FamilyMember> members);

        void showNextOfKin(NextOfKin kin);

        void showGiftGiver(Customer customer, boolean isVerified);
    }
}
