/*
 * Loads a purchase by its id off the main thread, shows it, and then, when the view reports
 * internet access, fetches the device location to prefill the location field. saveDetails checks
 * the form against the loaded purchase. It then runs one transactional callable that replaces the
 * next of kin, records the payment and activates a cover period, and it passes that period's
 * policy id to the confirm screen. Every subscription goes into one CompositeDisposable that
 * releaseResources clears. start must have delivered the purchase before saveDetails runs, since
 * saveDetails reads the policy field.
 */
package com.obdetor.fearless.ghana.salesFlow.kin;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import com.obdetor.fearless.ghana.database.AppDatabase;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.models.PolicyManagementModel;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.concurrent.Callable;

public class NextOfKinPresenter implements NextOfKinContract.Presenter {
    private static final Logger logger = new Logger(NextOfKinPresenter.class);

    /**
     * Tracks every running subscription so releaseResources can dispose them together; after clear
     * it still accepts new ones.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final long policyId;
    private final PurchaseRepository repository;
    private final PolicyManagementModel policyManagementModel;
    private final AppDatabase appDatabase;
    private final NextOfKinContract.View view;
    /**
     * Set only by start's success callback on the main thread; null until then, and saveDetails
     * reads it directly.
     */
    private Purchase policy;

    public NextOfKinPresenter(long policyId, PurchaseRepository repository,
                              PolicyManagementModel policyManagementModel, AppDatabase appDatabase,
                              NextOfKinContract.View view) {
        this.policyId = policyId;
        this.repository = repository;
        this.view = view;
        this.policyManagementModel = policyManagementModel;
        this.appDatabase = appDatabase;

        // Registers with the view during construction, so the view already holds this presenter
        // before start is called.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        // defer runs the lookup at subscription time on the io scheduler rather than on the
        // calling thread; anything thrown inside reaches the error callback.
        Disposable subscription = Single.defer(() -> {
            Purchase purchase = repository.getPurchaseDao().findById(policyId);
            // A missing row becomes an error, so the view gets a load error with this message
            // instead of a null summary.
            if (purchase == null)
                throw new IllegalArgumentException("There is no policy with the id " +
                        policyId);
            // Extra info and family members are filled in before the purchase reaches the view, so
            // the summary shows them.
            repository.loadExtraInfo(purchase);
            purchase.setFamilyMembers(repository.getFamilyMemberDao().loadListByPurchaseId(policyId));
            return Single.just(purchase);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(policy -> {
                    this.policy = policy;
                    // The callback can arrive after the view is gone, so every view call is
                    // guarded; the location lookup is tried only when internet is available.
                    if (view.isActive()) {
                        view.showSummary(policy);
                        if (view.isInternetAvailable()) {
                            loadCurrentLocation();
                        }
                    }
                }, e -> {
                    logger.error("Unable to load policy " + e.getMessage(), e);
                    if (view.isActive())
                        view.showLoadError(e.getMessage());
                });
        compositeDisposable.add(subscription);
    }

    @Override
    public void saveDetails(NextOfKin kin, String location, int amount, String flyerNumber,
                            boolean customerReferral) {

        // Checks run in order and stop at the first failure: system date, then amount, then
        // location; nothing is changed or written when any of them fails.
        if (DateCalculator.invalidSystemDate()) {
            view.showInvalidDateError();
            return;
        }

        // Example: with a premium of 50, an amount of 40 shows the insufficient funds error with
        // 50, while 50 or more passes; the premium is cast to int for the message.
        if (amount < policy.getPremium()) {
            view.showInsufficientFundsError((int) policy.getPremium());
            return;
        }
        if (StringUtils.isEmptyOrWhitespace(location)) {
            view.showLocationRequiredError();
            return;
        }

        // These change the in-memory policy before the transaction runs and stay changed even if
        // the save later fails.
        policy.setLocation(location);
        policy.setCustomerReferral(customerReferral);

        Callable<Single<CoverPeriod>> callable = () -> {
            //if it is an update, first deactivate the current cover period
            if (policy.getTotalPayments() > 0) {
                policyManagementModel.deactivate(policy);
            }

            // Deleting by policy id first leaves one next of kin row per policy once the new kin,
            // tied to the same id, is inserted.
            repository.getNextOfKinDao().deleteByPolicyId(policyId);
            kin.setPurchaseId(policyId);
            repository.getNextOfKinDao().insert(kin);

            // The payment is recorded before activation; the cover period that activate returns
            // supplies the id for the confirm screen.
            policyManagementModel.addPayment(amount, policy);
            return Single.just(policyManagementModel.activate(policy, amount, new Date(), flyerNumber));
        };

        // defer calls runInTransaction only at subscription, on the io thread; anything it throws
        // becomes the error callback's e, whose message the view shows.
        Disposable subscription = Single.defer(() -> appDatabase.runInTransaction(callable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(period -> {
                    if (view.isActive()) view.showConfirmScreen(period.getPolicy_id());
                }, e -> {
                    logger.error("Unable to confirm policy " + e.getMessage(), e);
                    if (view.isActive())
                        view.showSaveError(e.getMessage());
                });
        compositeDisposable.add(subscription);
    }

    @Override
    public void loadCurrentLocation() {
        // The location Single is subscribed on io; a failure is only logged at debug level and the
        // field is left as it is.
        Disposable subscription = view.getDeviceLocation()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(location -> {
                    if (view.isActive()) view.autoSetLocation(location.getName());
                }, e -> {
                    logger.debug("Unable to auto-fill location", e);
                });
        compositeDisposable.add(subscription);
    }

    @Override
    public void releaseResources() {
        // clear disposes every tracked subscription so their callbacks no longer reach the view,
        // and the composite remains usable afterwards.
        compositeDisposable.clear();
    }
}
