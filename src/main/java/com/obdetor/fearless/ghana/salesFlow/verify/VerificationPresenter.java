/*
 * Drives the verification screen for one purchase. start loads the purchase and its customer on
 * the IO scheduler and hands the result to the view on the main thread. The loaded purchase is
 * kept in policy and shared by the send and verify calls, which submit work to the verification
 * service. Every asynchronous callback checks view.isActive before touching the view.
 */
package com.obdetor.fearless.ghana.salesFlow.verify;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;

public class VerificationPresenter implements VerificationContract.Presenter {
    private final Logger LOGGER = new Logger(getClass());
    private final VerificationContract.View view;
    private final long policyId;
    private final PurchaseRepository repository;
    private final VerificationService verificationService;
    /**
     * Set by start and cleared once a load result reaches an active view, so the exit for an
     * already verified policy applies only while it is still set.
     */
    private boolean firstRun;
    /**
     * Null until the load in start succeeds; sendVerificationCode and verifyCode dereference it,
     * so they depend on that load having completed.
     */
    private Purchase policy;


    public VerificationPresenter(VerificationContract.View view,
                                 long policyId,
                                 PurchaseRepository purchaseRepository,
                                 VerificationService verificationService) {
        this.policyId = policyId;
        this.repository = purchaseRepository;
        this.view = view;
        this.verificationService = verificationService;
    }

    @Override
    public void start() {
        firstRun = true;
        // defer postpones the lookups until subscription, so the database reads run on the IO
        // scheduler chosen below; any exception thrown inside becomes an error for the error
        // callback.
        Single.defer(() -> {
            Purchase purchase = repository.getPurchaseDao().findById(policyId);

            // A missing purchase, or a purchase with no customer id, ends the load with an error,
            // which shows the load error and leaves the screen.
            if (purchase == null) {
                throw new IllegalArgumentException("There is no policy with the id " + policyId);
            } else if (purchase.getCustomerId() == null) {
                throw new IllegalArgumentException("Policy has missing customer details" +
                        "(no customer id).");
            }

            Customer customer = repository.getCustomerDao().findById(purchase.getCustomerId());

            if (customer == null) {
                throw new IllegalArgumentException("There is no customer with the id " +
                        purchase.getCustomerId());
            } else {
                purchase.setCustomer(customer);
            }

            return Single.just(purchase);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(policy -> {
                    // On Load
                    this.policy = policy;
                    // If the view is inactive when the load finishes, the purchase is still stored
                    // but nothing is shown and firstRun stays set.
                    if (view.isActive()) {
                        view.showPolicyDetails(policy);

                        // A code is requested automatically only when none is recorded as sent;
                        // this happens before the verified check below.
                        if (!policy.isVerificationCodeSent()) {
                            sendVerificationCode();
                        }

                        if (firstRun && policy.isVerified()) {
                            // No need to go through verification again
                            exit();
                        }

                        firstRun = false;
                    }
                }, error -> {
                    LOGGER.error("Unable to load policy for verification", error);
                    if (view.isActive()) {
                        view.showPolicyLoadError();
                        exit();
                    }
                });
    }

    @Override
    public void sendVerificationCode() {
        // Without a customer no request is made and the load error is shown instead.
        if (policy.getCustomer() != null) {
            view.showSendingCodeIndicator(true);

            verificationService.sendVerification(policy.getCustomer(), policyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (view.isActive()) {
                            view.showSendingCodeIndicator(false);
                            // The service emits a boolean: true shows success, while false shows
                            // the same send error as a failed call.
                            if (result) {
                                view.showSendingCodeSuccessful();
                            } else {
                                view.showSendingCodeError();
                            }
                        }
                    }, error -> {
                        if (view.isActive()) {
                            view.showSendingCodeIndicator(false);
                            LOGGER.debug("Unable to send verification code", error);
                            view.showSendingCodeError();
                        }
                    });
        } else {
            LOGGER.error("Cannot send code. Customer is null");
            view.showPolicyLoadError();
        }
    }

    @Override
    public void verifyCode(String code) {
        // Empty or blank input, such as three spaces, is rejected here with a verification error
        // and no service call.
        if (StringUtils.isEmptyOrWhitespace(code)) {
            view.showVerificationError();
        } else if (policy.getCustomer() != null) {
            view.showVerifyingCodeIndicator(true);

            verificationService.verifyCode(policy.getCustomer(),
                    policyId,
                    code).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        if (view.isActive()) {
                            view.showVerifyingCodeIndicator(false);
                            // A false result and a failed call both hide the indicator and show
                            // the same error; only the failure is logged.
                            if (result) {
                                view.showVerificationSuccessful();
                            } else {
                                view.showVerificationError();
                            }
                        }
                    }, error -> {
                        if (view.isActive()) {
                            view.showVerifyingCodeIndicator(false);
                            view.showVerificationError();
                            LOGGER.debug("Verification error", error);
                        }
                    });
        } else {
            LOGGER.error("Cannot verify code. Customer is null");
            view.showPolicyLoadError();
        }
    }

    /**
     * exit and verifyLater only hand navigation to the view, back or forward respectively.
     */
    @Override
    public void exit() {
        view.goBack();
    }

    @Override
    public void verifyLater() {
        view.skipForward();
    }
}
