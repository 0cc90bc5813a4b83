package com.obdetor.fearless.ghana.salesFlow.kin;

import b.a.b.a_2;
import b.a.b.b_2;
import b.a.e_2;

import com.obdetor.fearless.ghana.database.AppDatabase;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.models.PolicyManagementModel;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;

import java.util.Date;
import java.util.concurrent.Callable;

public class NextOfKinPresenter implements NextOfKinContract.Presenter {
    private static final Logger logger = new Logger(NextOfKinPresenter.class);

    private a_2 compositeDisposable = new a_2();
    private final long policyId;
    private final PurchaseRepository repository;
    private final PolicyManagementModel policyManagementModel;
    private final AppDatabase appDatabase;
    private final NextOfKinContract.View view;
    private Purchase policy;

    public NextOfKinPresenter(long policyId, PurchaseRepository repository,
                              PolicyManagementModel policyManagementModel, AppDatabase appDatabase,
                              NextOfKinContract.View view) {
        this.policyId = policyId;
        this.repository = repository;
        this.view = view;
        this.policyManagementModel = policyManagementModel;
        this.appDatabase = appDatabase;

        view.setPresenter(this);
    }

    @Override
    public void start() {
        b_2 subscription = e_2.a(() -> {
            Purchase purchase = repository.getPurchaseDao().findById(policyId);
            if (purchase == null)
                throw new IllegalArgumentException("There is no policy with the id " +
                        policyId);
            repository.loadExtraInfo(purchase);
            purchase.setFamilyMembers(repository.getFamilyMemberDao().loadListByPurchaseId(policyId));
            return e_2.a(purchase);
        })
                .b(b.a.g.a_2.a())
                .a(b.a.a.b.a_2.a())
                .a(policy -> {
                    this.policy = policy;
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
        compositeDisposable.a(subscription);
    }

    @Override
    public void saveDetails(NextOfKin kin, String location, int amount, String agentId,
                            boolean customerReferral) {

        if (DateCalculator.invalidSystemDate()) {
            view.showInvalidDateError();
            return;
        }

        if (amount < policy.getPremium()) {
            view.showInsufficientFundsError((int) policy.getPremium());
            return;
        }
        if (StringUtils.isEmptyOrWhitespace(location)) {
            view.showLocationRequiredError();
            return;
        }

        policy.setLocation(location);
        policy.setCustomerReferral(customerReferral);

        Callable<e_2<CoverPeriod>> callable = () -> {
            //if it is an update, first deactivate the current cover period
            if (policy.getTotalPayments() > 0) {
                policyManagementModel.deactivate(policy);
            }

            repository.getNextOfKinDao().deleteByPolicyId(policyId);
            kin.setPurchaseId(policyId);
            repository.getNextOfKinDao().insert(kin);

            policyManagementModel.addPayment(amount, policy);
            return e_2.a(policyManagementModel.activate(policy, amount, new Date(), agentId));
        };

        b_2 subscription = e_2.a(() -> (e_2<CoverPeriod>) appDatabase.runInTransaction(callable))
                .b(b.a.g.a_2.a())
                .a(b.a.a.b.a_2.a())
                .a(period -> {
                    if (view.isActive()) view.showConfirmScreen(period.getPolicy_id());
                }, e -> {
                    logger.error("Unable to confirm policy " + e.getMessage(), e);
                    if (view.isActive())
                        view.showSaveError(e.getMessage());
                });
        compositeDisposable.a(subscription);
    }

    @Override
    public void loadCurrentLocation() {
        b_2 subscription = view.getDeviceLocation()
                .b(b.a.g.a_2.a())
                .a(b.a.a.b.a_2.a())
                .a(location -> {
                    if (view.isActive()) view.autoSetLocation(location.getName());
                }, e -> {
                    logger.debug("Unable to auto-fill location", e);
                });
        compositeDisposable.a(subscription);
    }

    @Override
    public void releaseResources() {
        compositeDisposable.c();
    }
}
