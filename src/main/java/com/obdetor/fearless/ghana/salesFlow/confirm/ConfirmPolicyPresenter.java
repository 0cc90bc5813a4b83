package com.obdetor.fearless.ghana.salesFlow.confirm;

import b.a.b.a_2;
import b.a.b.b_2;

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
    private a_2 compositeDisposable = new a_2();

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
        b.a.b_2 cancelPolicy = b.a.b_2.a(() -> {
            Purchase purchase = managementModel.getPurchaseDao().findById(policyId);
            // A missing purchase is not an error here; the view still goes back.
            if (purchase != null) {
                managementModel.deactivate(purchase);
            }
            return b.a.b_2.a();
        });

        b_2 cancelDisposable = cancelPolicy.b(b.a.g.a_2.a())
                .a(b.a.a.b.a_2.a())
                .a(() -> {
                    if (view.isActive()) {
                        view.goBackToEditScreen(policyId);
                    }
                }, error -> {
                    e.a.a_2.d(error, "Unable to save cancel policy confirmation");
                    if (view.isActive()) {
                        view.showCancelError(error.getMessage());
                    }
                });

        // Kept so that releaseResources can act on the pending work.
        compositeDisposable.a(cancelDisposable);
    }

    @Override
    public void confirmDetails() {
        b.a.b_2 saveConfirmation = b.a.b_2.a(() -> {
            Purchase purchase = managementModel.getPurchaseDao().findById(policyId);
            // Unlike cancel, a missing purchase fails here, so the view shows an error.
            if (purchase == null) {
                throw new IllegalArgumentException("There is no policy with the id " + policyId);
            }
            // Saved as pending before the sync job is scheduled, which only happens after this
            // update succeeds.
            purchase.setStatus(PurchaseStatus.SYNC_PENDING);
            managementModel.getPurchaseDao().update(purchase);

            return b.a.b_2.a();
        });

        b_2 saveDisposable = saveConfirmation.b(b.a.g.a_2.a())
                .a(b.a.a.b.a_2.a())
                .a(() -> {
                    // Scheduled even when the view is inactive; only the screen update is skipped.
                    SinglePolicySyncJob.schedule(policyId);
                    if (view.isActive()) {
                        view.showConfirmationSuccess(policyId);
                    }
                }, error -> {
                    e.a.a_2.d(error, "Unable to save policy confirmation");
                    if (view.isActive()) {
                        view.showConfirmError(error.getMessage());
                    }
                });

        compositeDisposable.a(saveDisposable);
    }

    @Override
    public void releaseResources() {
        compositeDisposable.c();
    }
}
