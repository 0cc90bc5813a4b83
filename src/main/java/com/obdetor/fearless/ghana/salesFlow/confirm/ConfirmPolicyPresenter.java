/*
 * Confirms or cancels one policy id, doing the database work on the io scheduler and delivering
 * results on the main thread. Confirming loads the purchase, sets it to SYNC_PENDING, saves it and
 * then schedules a sync job for that id; cancelling deactivates the purchase if it exists. Results
 * reach the view only while it reports itself active. Every subscription is added to one
 * CompositeDisposable, which releaseResources clears.
 */
package com.obdetor.fearless.ghana.salesFlow.confirm;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.obdetor.fearless.ghana.models.PolicyManagementModel;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.sync.SinglePolicySyncJob;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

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
        // Hands this presenter to the view, so the view and presenter refer to each other from
        // here on.
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void cancel() {
        // defer runs the lookup at subscription time on the io thread rather than on the caller's
        // thread. A missing purchase is skipped, so cancel still completes and the view goes back.
        Completable cancelPolicy = Completable.defer(() -> {
            Purchase purchase = managementModel.getPurchaseDao().findById(policyId);
            if (purchase != null) {
                managementModel.deactivate(purchase);
            }
            return Completable.complete();
        });

        Disposable cancelDisposable = cancelPolicy.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // While the view is paused the result is dropped, not kept for later.
                    if (view.isActive()) {
                        view.goBackToEditScreen(policyId);
                    }
                }, error -> {
                    Timber.e(error, "Unable to save cancel policy confirmation");
                    if (view.isActive()) {
                        view.showCancelError(error.getMessage());
                    }
                });

        compositeDisposable.add(cancelDisposable);
    }

    @Override
    public void confirmDetails() {
        Completable saveConfirmation = Completable.defer(() -> {
            Purchase purchase = managementModel.getPurchaseDao().findById(policyId);
            if (purchase == null) {
                // The thrown exception ends up in the error callback below, whose message is
                // passed to showConfirmError.
                throw new IllegalArgumentException("There is no policy with the id " + policyId);
            }
            // The status change is written back through the DAO; changing the loaded object alone
            // would not be saved.
            purchase.setStatus(PurchaseStatus.SYNC_PENDING);
            managementModel.getPurchaseDao().update(purchase);

            return Completable.complete();
        });

        Disposable saveDisposable = saveConfirmation.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    // Runs on the main thread and only after the update has completed, so the job
                    // is scheduled only for a purchase already marked SYNC_PENDING.
                    SinglePolicySyncJob.schedule(policyId);
                    if (view.isActive()) {
                        view.showConfirmationSuccess(policyId);
                    }
                }, error -> {
                    Timber.e(error, "Unable to save policy confirmation");
                    if (view.isActive()) {
                        view.showConfirmError(error.getMessage());
                    }
                });

        compositeDisposable.add(saveDisposable);
    }

    @Override
    public void releaseResources() {
        // clear disposes all pending work but leaves the container usable for later calls.
        compositeDisposable.clear();
    }
}
