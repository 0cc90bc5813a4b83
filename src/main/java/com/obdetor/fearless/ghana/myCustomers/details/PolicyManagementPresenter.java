/*
 * Holds the business rules for the policy detail screen's actions and runs the slow parts on the
 * RxJava io scheduler. start loads the purchase by id and caches it in policy. Each action then
 * checks that cached state, and on some paths the phone date, and calls a view method that either
 * navigates or shows an error. Every subscription goes into one CompositeDisposable that
 * releaseResources clears, and results are delivered on the main thread only while view.isActive()
 * is true. Most action methods read policy without a null check, so they expect start's load to
 * have finished.
 */
package com.obdetor.fearless.ghana.myCustomers.details;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.Logger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * System policy management presenter
 */

public class PolicyManagementPresenter implements PolicyManagementContract.Presenter {

    /**
     * Held for the presenter's lifetime; every asynchronous callback checks isActive before
     * touching it.
     */
    private final PolicyManagementContract.View view;
    private Logger logger = new Logger(getClass());
    private final PurchaseRepository repository;
    private final long policyId;
    /**
     * True from the moment a sync starts until its success or error callback, or until
     * releaseResources clears it.
     */
    private boolean syncing;
    /**
     * Stays null until start's load emits; only syncWithServer checks for null before using it.
     */
    private Purchase policy;
    /**
     * clear() rather than dispose() is used on it, so the container stays usable and start can add
     * new work after a later resume.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public PolicyManagementPresenter(PolicyManagementContract.View view, PurchaseRepository repository, long policyId) {
        this.view = view;
        this.repository = repository;
        this.policyId = policyId;
    }

    @Override
    public void start() {
        // defer runs the DAO lookup at subscription time on the io thread; a missing row is turned
        // into an exception so it takes the same error path as a database failure.
        Disposable disposable = Observable
                .defer(() -> {
                    Purchase purchase = repository.getPurchaseDao().findById(policyId);
                    if (purchase == null) {
                        throw new IllegalArgumentException("There is no policy with id" + policyId);
                    }
                    return Observable.just(purchase);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(policy -> {
                    this.policy = policy;
                }, error -> {
                    if (view.isActive()) {
                        view.showPolicyLoadError();
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onDeletePolicy() {
        // Example: a purchase with an external id but status SYNC_PENDING gives false; only a
        // non-null external id together with SYNCED gives true.
        boolean hasReference = policy.getExternalId() != null
                && policy.getStatus() == PurchaseStatus.SYNCED;
        view.showDeletePrompt(hasReference);
    }

    @Override
    public void releaseResources() {
        // Disposes every pending load, delete, sync and extension check, so none of their
        // callbacks run afterwards.
        compositeDisposable.clear();
        // A sync dropped here has ended, so a later tap may sync again.
        if (syncing) {
            syncing = false;
            view.showSyncing(false);
        }
    }

    @Override
    public void deletePolicy() {
        // The indicator is turned on before the work starts; both result paths turn it off, but
        // only while the view is active.
        view.showDeleting(true);
        Disposable disposable = Observable
                .defer(() -> {
                    // Any exception thrown by the repository here reaches the error callback,
                    // whose message is shown to the user.
                    repository.deletePolicy(policy);
                    return Observable.just(Boolean.TRUE);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.isActive()) {
                        view.showDeleting(false);
                        view.showDeletionSuccessful();
                    }
                }, error -> {
                    logger.error("Unable to delete policy", error);
                    if (view.isActive()) {
                        view.showDeleting(false);
                        view.showDeleteError(error.getMessage());
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void syncWithServer() {
        // Checked before the syncing flag, so an unloaded or INCOMPLETE policy always gets the
        // not-available message, even while another sync is running.
        if (policy == null || PurchaseStatus.INCOMPLETE.equals(policy.getStatus())) {
            view.showSyncNotAvailable();
            return;
        }

        if (syncing) {
            // Repeated taps while a sync is in flight are ignored instead of sending a second
            // request.
            return;
        }

        syncing = true;
        view.showSyncing(true);

        // Each emission of the response counts as success; its content is not inspected.
        Disposable disposable = repository.sendToServer(policyId, view.getResources())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The flag is reset before the isActive check so a later sync stays possible
                    // even when the screen has been paused.
                    syncing = false;
                    if (view.isActive()) {
                        view.showSyncing(false);
                        view.showSyncSuccessMessage();
                    }
                }, (Throwable error) -> {
                    syncing = false;
                    // The detailed text goes only to the server log; the user sees the generic
                    // sync error snackbar.
                    String message = "Unable to sync policy. " + NetworkUtil.errorMessage(error);
                    logger.logServerError(error, message, null);
                    if (view.isActive()) {
                        view.showSyncing(false);
                        view.showSyncErrorMessage();
                    }
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void onEditPolicy() {
        // Only INCOMPLETE policies may be edited; these are the same policies that syncWithServer
        // refuses.
        if (PurchaseStatus.INCOMPLETE.equals(policy.getStatus())) {
            view.editPolicy();
        } else {
            view.showEditError();
        }
    }

    @Override
    public void renewPolicy() {
        // Order matters: a bad phone date is reported first, then a pending sync prompts the user
        // to sync, and only then is canBeRenewed consulted.
        if (DateCalculator.invalidSystemDate()) {
            view.showInvalidDateError();
        } else if (PurchaseStatus.SYNC_PENDING == policy.getStatus()) {
            view.promptSync();
        } else {
            if (policy.canBeRenewed()) {
                view.renewPolicy();
            } else {
                view.showRenewNotAvailableError();
            }
        }
    }

    @Override
    public void extendPolicy() {
        // Same checks and order as renewPolicy, with one more fallback: an active policy that
        // cannot itself be extended is checked cover period by cover period.
        if (DateCalculator.invalidSystemDate()) {
            view.showInvalidDateError();
        } else if (PurchaseStatus.SYNC_PENDING == policy.getStatus()) {
            view.promptSync();
        } else if (policy.canBeExtended()) {
            view.extendPolicy();
        } else if (policy.isActive()) {
            // an active policy can still be extended if any of its cover periods can be
            Disposable disposable = Observable
                    .defer(() -> {
                        List<CoverPeriod> coverPeriods = repository.getCoverPeriodDao()
                                .findByPolicyId(policyId);
                        boolean canExtend = false;
                        // Stops at the first extendable cover period; an empty list leaves
                        // canExtend false and leads to the not-available error.
                        for (CoverPeriod coverPeriod : coverPeriods) {
                            if (coverPeriod.canBeExtended()) {
                                canExtend = true;
                                break;
                            }
                        }
                        return Observable.just(canExtend);
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Boolean canExtend) -> {
                        if (view.isActive()) {
                            if (canExtend) {
                                view.extendPolicy();
                            } else {
                                view.showExtensionNotAvailableError();
                            }
                        }
                    }, (Throwable error) -> {
                        // A failed lookup is treated as not extendable.
                        logger.error("Unable to determine extension status", error);
                        if (view.isActive()) {
                            view.showExtensionNotAvailableError();
                        }
                    });
            compositeDisposable.add(disposable);
        } else {
            view.showExtensionNotAvailableError();
        }
    }

    @Override
    public void onViewPolicyLogs() {
        // Needs no state check; the logs screen is opened for any policy.
        view.showPolicyLogs();
    }

    @Override
    public void verifyPolicy() {
        // An already verified policy cannot be verified again, so the not-available message is
        // shown instead.
        if (policy.isVerified()) {
            view.showVerifyNotAvailable();
        } else {
            view.verifyPolicy();
        }
    }


}
