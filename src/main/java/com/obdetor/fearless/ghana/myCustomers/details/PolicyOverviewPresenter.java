/*
 * Loads one purchase by id and hands it to the overview screen. On an I/O thread, start reads the
 * purchase and its linked customer and gift receiver. On the main thread it then passes the
 * details and an estimated family size to the view, or reports a load error. The loaded purchase
 * stays in a field that the dial and message actions read afterwards. Each subscription goes into
 * a shared container that releaseResources clears, so start may run again later.
 */
package com.obdetor.fearless.ghana.myCustomers.details;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.util.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PolicyOverviewPresenter implements PolicyOverviewContract.Presenter {
    private final Logger logger = new Logger(getClass());
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private final long policyId;

    private PurchaseRepository repository;
    private Purchase policy;
    private PolicyOverviewContract.View view;


    public PolicyOverviewPresenter(long policyId,
                                   PurchaseRepository repository,
                                   PolicyOverviewContract.View view) {
        this.policyId = policyId;
        this.repository = repository;
        this.view = view;
    }

    @Override
    public void start() {
        Disposable fetchDisposable = Observable.defer(() -> {
            // policy is written here on the background thread and read later on the main thread by
            // guessFamilyMembers and the customer actions.
            policy = repository.findPolicy(policyId);
            if (policy.getCustomerId() != null) {
                policy.setCustomer(repository.getCustomerDao().findById(policy.getCustomerId()));
            }
            if (policy.getGiftReceiverId() != null) {
                policy.setGiftReceiver(repository.getCustomerDao().findById(policy.getGiftReceiverId()));
            }
            return Observable.just(policy);
        })                                              //fetch data on background thread
                .subscribeOn(Schedulers.io()) //execute on background thread
                .observeOn(AndroidSchedulers.mainThread())                     //publish result on main thread
                .subscribe((purchase) -> {
                    if (view.isActive()) {
                        view.showPolicyDetails(purchase, guessFamilyMembers());
                        // The displayed person is the gift receiver when one was loaded, otherwise
                        // the purchasing customer; both cases use the purchase's verification
                        // flag.
                        if (purchase.getGiftReceiver() == null) {
                            view.showCustomerDetails(purchase.getCustomer(), purchase.isVerified());
                        } else {
                            view.showCustomerDetails(purchase.getGiftReceiver(), purchase.isVerified());
                        }
                    }
                }, (err) -> {
                    // Any failure in the deferred block, such as one thrown from findPolicy, lands
                    // here, and the view is told only if it is still active.
                    logger.debug("policy not found. Id " + policyId, err);
                    if (view.isActive()) {
                        view.showPolicyLoadError();
                    }
                });
        compositeDisposable.add(fetchDisposable);
    }

    @Override
    public void dialCustomer() {
        if (policy.getCustomer() != null) {
            view.dialCustomer(policy.getCustomer());
        }
    }

    @Override
    public void messageCustomer() {
        if (policy.getCustomer() != null) {
            view.sendCustomerMessage(policy.getCustomer());
        }
    }

    /**
     * Estimates family size from money: the premium minus the package base price, divided by the
     * cost per family member, truncated toward zero. For example, premium 140, price 100 and
     * member cost 15 give 40 / 15, so 2. Returns 0 when no policy or package details are loaded.
     */
    private int guessFamilyMembers() {
        if (policy == null || policy.getPackageDetails() == null) {
            return 0;
        }
        return (int) ((policy.getPremium() - policy.getPackageDetails().getPrice())
                / policy.getPackageDetails().getFamilyMemberCost());
    }

    @Override
    public void releaseResources() {
        // clear disposes pending loads but keeps the container usable, so a later start can add to
        // it again.
        compositeDisposable.clear();
    }
}
