/*
 * Loads a purchase's family data and feeds the family tab. On an I/O thread, start reads the
 * purchase, its family members, its first next of kin and, for gift policies, the buying customer,
 * and attaches them to the purchase. It then passes them to the view on the main thread if the
 * view is still active. The constructor registers the presenter with its view, and pending loads
 * sit in a container that releaseResources clears.
 */
package com.obdetor.fearless.ghana.myCustomers.details.family;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.models.Purchase;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import timber.log.Timber;

public class FamilyMembersPresenter implements FamilyContract.Presenter {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final long policyId;

    private final PurchaseRepository repository;
    private final FamilyContract.View view;

    public FamilyMembersPresenter(long policyId,
                                  FamilyContract.View view,
                                  PurchaseRepository repository) {
        this.policyId = policyId;
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // All three reads use the same policy id as the purchase key, and a failure in any of them
        // ends the load through the error handler.
        Disposable fetchDisposable = Observable.defer(() -> {
            Purchase purchase = repository.findPolicy(policyId);
            List<FamilyMember> familyMembers = repository.getFamilyMemberDao().loadListByPurchaseId(policyId);
            NextOfKin nextOfKin = repository.getNextOfKinDao().findFirstByPurchaseId(policyId);
            // Only a gift policy has its customer loaded here, since that customer is shown as the
            // gift giver; other purchases keep whatever customer findPolicy set.
            if (purchase.isGiftPolicy() && purchase.getCustomerId() != null){
                purchase.setCustomer(repository.getCustomerDao().findById(purchase.getCustomerId()));
            }
            purchase.setFamilyMembers(familyMembers);
            purchase.setNextOfKin(nextOfKin);
            return Observable.just(purchase);
        })                                              //fetch data on background thread
                .subscribeOn(Schedulers.io()) //execute on background thread
                .observeOn(AndroidSchedulers.mainThread())                     //publish result on main thread
                .subscribe((purchase) -> {
                    if (view.isActive()) {
                        view.showFamilyMembers(purchase.getFamilyMembers());
                        view.showNextOfKin(purchase.getNextOfKin());
                        view.showGiftGiver(purchase.getCustomer(), purchase.isVerified());
                    }
                }, (err) -> {
                    // Errors are only logged and the view is not told, so the tab keeps what it
                    // last showed.
                    Timber.d(err, "Unable to load policy details");
                });
        compositeDisposable.add(fetchDisposable);
    }

    @Override
    public void releaseResources() {
        // clear cancels a load that is still running but leaves the container reusable for the
        // next start.
        compositeDisposable.clear();
    }
}
