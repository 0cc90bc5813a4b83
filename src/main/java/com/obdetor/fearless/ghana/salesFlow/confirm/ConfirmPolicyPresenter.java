package com.obdetor.fearless.ghana.salesFlow.confirm;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.obdetor.fearless.ghana.models.PolicyManagementModel;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.sync.SinglePolicySyncJob;

/**
 * Confirms or cancels one purchase and reports the result only to a view that is still active.
 */
public class ConfirmPolicyPresenter implements ConfirmPolicyContract.Presenter {

    private final long policyId;
    private PolicyManagementModel managementModel;
    private ConfirmPolicyContract.View view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public ConfirmPolicyPresenter(long policyId,
                                  PolicyManagementModel managementModel,
                                  ConfirmPolicyContract.View view) {
        this.policyId = policyId;
        this.managementModel = managementModel;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void cancel() {
        io.reactivex.Completable cancelPolicy = io.reactivex.Completable.defer(() -> {
            Purchase purchase = managementModel.getPurchaseDao().findById(policyId);
            // A missing purchase is not an error here; the view still goes back.
            if (purchase != null) {
                managementModel.deactivate(purchase);
            }
            return io.reactivex.Completable.complete();
        });

        Disposable cancelDisposable = cancelPolicy.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    if (view.isActive()) {
                        view.goBackToEditScreen(policyId);
                    }
                }, error -> {
                    timber.log.Timber.e(error, "Unable to save cancel policy confirmation");
                    if (view.isActive()) {
                        view.showCancelError(error.getMessage());
                    }
                });

        // Kept so that releaseResources can act on the pending work.
        compositeDisposable.add(cancelDisposable);
    }

    @Override
    public void confirmDetails() {
        io.reactivex.Completable saveConfirmation = io.reactivex.Completable.defer(() -> {
            Purchase purchase = managementModel.getPurchaseDao().findById(policyId);
            // Unlike cancel, a missing purchase fails here, so the view shows an error.
            if (purchase == null) {
                throw new IllegalArgumentException("There is no policy with the id " + policyId);
            }
            // Saved as pending before the sync job is scheduled, which only happens after this
            // update succeeds.
            purchase.setStatus(PurchaseStatus.SYNC_PENDING);
            managementModel.getPurchaseDao().update(purchase);

            return io.reactivex.Completable.complete();
        });

        Disposable saveDisposable = saveConfirmation.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Scheduled even when the view is inactive; only the screen update is skipped.
                    SinglePolicySyncJob.schedule(policyId);
                    if (view.isActive()) {
                        view.showConfirmationSuccess(policyId);
                    }
                }, error -> {
                    timber.log.Timber.e(error, "Unable to save policy confirmation");
                    if (view.isActive()) {
                        view.showConfirmError(error.getMessage());
                    }
                });

        compositeDisposable.add(saveDisposable);
    }

    @Override
    public void releaseResources() {
        compositeDisposable.clear();
    }
}
