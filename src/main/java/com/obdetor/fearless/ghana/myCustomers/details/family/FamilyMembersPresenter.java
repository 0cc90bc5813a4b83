package com.obdetor.fearless.ghana.myCustomers.details.family;

import b.a.b.a_2;
import b.a.b.b_2;
import b.a.e_2;

import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.models.Purchase;

import java.util.List;

/**
 * Loads a policy with its family members, its next of kin and, for gift policies, the buying
 * customer.
 */
public class FamilyMembersPresenter implements FamilyContract.Presenter {
    private final a_2 compositeDisposable = new a_2();

    private final long policyId;

    private final PurchaseRepository repository;
    private final FamilyContract.View view;

    public FamilyMembersPresenter(long policyId,
                                  FamilyContract.View view,
                                  PurchaseRepository repository) {
        this.policyId = policyId;
        this.view = view;
        this.repository = repository;
        // Registers itself on the view, so callers need not call setPresenter().
        view.setPresenter(this);
    }

    @Override
    public void start() {
        b_2 fetchDisposable = e_2.a(() -> {
            Purchase purchase = repository.findPolicy(policyId);
            List<FamilyMember> familyMembers = repository.getFamilyMemberDao().loadListByPurchaseId(policyId);
            NextOfKin nextOfKin = repository.getNextOfKinDao().findFirstByPurchaseId(policyId);
            // The customer is loaded only for gift policies, where it is shown as the gift giver.
            if (purchase.isGiftPolicy() && purchase.getCustomerId() != null){
                purchase.setCustomer(repository.getCustomerDao().findById(purchase.getCustomerId()));
            }
            purchase.setFamilyMembers(familyMembers);
            purchase.setNextOfKin(nextOfKin);
            return e_2.a(purchase);
        })                                              //fetch data on background thread
                .b(b.a.g.a_2.a()) //execute on background thread
                .a(b.a.a.b.a_2.a())                     //publish result on main thread
                .a((live) -> {
                    // Skips the update when the fragment was detached before the load finished.
                    if (view.isActive()) {
                        view.showFamilyMembers(live.getFamilyMembers());
                        view.showNextOfKin(live.getNextOfKin());
                        view.showGiftGiver(live.getCustomer(), live.isVerified());
                    }
                }, (err) -> {
                    // On failure the view is left unchanged.
                    e.a.a_2.a(err, "Unable to load policy details");
                });
        compositeDisposable.a(fetchDisposable);
    }

    @Override
    public void releaseResources() {
        compositeDisposable.c();
    }
}
