/*
 * Presenter for the beneficiaries step. start loads the policy on an io thread together with its
 * customer, family members and gift receiver, and each edit method then changes that in-memory
 * policy and redraws the view. saveChanges and proceed write the whole policy back through
 * doSavePolicy inside a database transaction, and proceed does so only after the typed number
 * matches the customer's number. The proceeded and canGoBack flags decide whether a save still
 * runs and whether the view is sent back. Every subscription joins compositeDisposable, which
 * releaseResources clears.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import com.obdetor.fearless.ghana.database.AppDatabase;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

public class BeneficiariesPresenter implements BeneficiariesContract.Presenter {
    private static final Logger logger = new Logger(BeneficiariesPresenter.class);

    private final long policyId;
    private final PurchaseRepository repository;
    private final BeneficiariesContract.View view;
    private final AppDatabase appDatabase;
    /**
     * The customer's phone number at load time; doSavePolicy compares against it to decide whether
     * to reset the verification flags.
     */
    private String originalNumber;
    private Purchase policy;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * True once proceed has started its save, so a later saveChanges does not write the policy
     * again; start and a failed proceed save reset it.
     */
    private boolean proceeded;
    /**
     * When true, a finished save or delete calls view.goBack(); a failed load sets it so the user
     * can leave without confirming a delete.
     */
    private boolean canGoBack;

    public BeneficiariesPresenter(long policyId, PurchaseRepository repository, AppDatabase appDatabase, BeneficiariesContract.View view) {
        this.policyId = policyId;
        this.repository = repository;
        this.appDatabase = appDatabase;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        proceeded = false;
        // Inside defer, all database reads run on the io scheduler, and any exception they throw,
        // including one from a null purchase, reaches the error callback.
        Disposable loadInitial = Single.defer(() -> {
            final Purchase purchase = repository.findPolicy(policyId);
            Customer customer = null;
            if (purchase.getCustomerId() != null) {
                customer = repository.getCustomerDao().findById(purchase.getCustomerId());
            }
            // A missing customer becomes an empty Customer, so later code can call getCustomer()
            // without a null check until doSavePolicy clears it.
            purchase.setCustomer(customer == null ? new Customer() : customer);
            if (StringUtils.hasText(purchase.getCustomer().getPhoneNumber())) {
                originalNumber = purchase.getCustomer().getPhoneNumber();
            } else {
                originalNumber = "original number";
            }
            purchase.setFamilyMembers(repository.getFamilyMemberDao().loadListByPurchaseId(policyId));
            if (purchase.getGiftReceiverId() != null) {
                purchase.setGiftReceiver(repository.getCustomerDao().findById(purchase.getGiftReceiverId()));
            }
            return Single.just(purchase);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            policy = result;
            if (view.isActive()) {
                view.showPolicyDetails(policy, canAddFamily());
            }
        }, error -> {
            logger.error("Unable to load policy", error);
            canGoBack = true;
            if (view.isActive()) {
                view.showLoadError(error.getMessage());
            }
        });
        compositeDisposable.add(loadInitial);
    }

    private boolean canAddFamily() {
        // Caps the list at five members: with 4 members this returns true, with 5 it returns
        // false. The flag only goes to the view.
        return policy.getFamilyMembers().size() < 5;
    }

    @Override
    public void addFamilyMember(FamilyMember member) {
        // Each new member takes the package's family-member cost, which is then added to the
        // premium; for example, a premium of 40 with a cost of 5 becomes 45.
        member.setCost(policy.getPackageDetails().getFamilyMemberCost());
        policy.getFamilyMembers().add(member);
        policy.setPremium(policy.getPremium() + member.getCost());
        view.showPolicyDetails(policy, canAddFamily());
    }

    @Override
    public void removeFamilyMember(FamilyMember member) {
        logger.debug("Remove " + member);
        // List.remove matches by equals, and the premium drops by the cost stored on that member,
        // which undoes what addFamilyMember added.
        policy.getFamilyMembers().remove(member);
        policy.setPremium(policy.getPremium() - member.getCost());
        view.showPolicyDetails(policy, canAddFamily());
    }

    @Override
    public void saveChanges() {
        // There is nothing to save before the policy has loaded, or after proceed has saved it.
        if (proceeded || policy == null) {
            return;
        }
        Disposable disposable = Single.defer(() -> {
            // With discardInvalid set to true, an incomplete customer is dropped instead of being
            // saved.
            final long id = appDatabase.runInTransaction(() -> doSavePolicy(true));
            return Single.just(id);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(id -> {
            logger.debug("Save operation complete");
            if (view.isActive() && canGoBack) {
                view.goBack();
            }
        }, error -> {
            logger.error("Unable to save policy changes", error);
            if (view.isActive()) {
                view.showSaveError(error.getMessage());
            }
        });
        compositeDisposable.add(disposable);
    }

    /**
     * Optionally drops an invalid customer, resets verification when the number has changed or the
     * customer is gone, replaces the policy's family-member rows, then saves the purchase and
     * returns the id from savePurchase. Callers wrap it in a transaction so all these writes
     * commit together.
     */
    private long doSavePolicy(boolean discardInvalid) {
        final Customer customer = policy.getCustomer();
        if (discardInvalid && !customerCanBeSaved(customer)) {
            if (policy.getCustomerId() != null) {
                repository.tryToDeleteCustomer(policy.getCustomerId());
            }
            policy.setCustomer(null);
            policy.setCustomerId(null);
        }
        // customer still holds the object read before any discard, but the check reads
        // policy.getCustomer(), so a discarded customer always takes the else branch.
        if (policy.getCustomer() != null && originalNumber.equals(customer.getPhoneNumber())) {
            logger.debug("Phone number remains unchanged");
        } else {
            policy.setVerified(false);
            policy.setVerificationCodeSent(false);
            logger.debug("phone number changed");
        }
        // Deleting and then inserting keeps the rows equal to the in-memory list, including
        // members removed since the load.
        repository.getFamilyMemberDao().deleteByPolicyId(policyId);
        for (FamilyMember member : policy.getFamilyMembers()) {
            member.setPurchaseId(policyId);
            repository.getFamilyMemberDao().insert(member);
        }
        return repository.savePurchase(policy);
    }

    private static boolean customerCanBeSaved(Customer customer) {
        return customer != null && StringUtils.hasText(customer.getName())
                && StringUtils.hasText(customer.getPhoneNumber())
                && customer.getPhoneNumber().matches(Customer.PHONE_NUMBER_FORMAT);
    }

    @Override
    public void onConfirmNumber() {
        view.showPhoneConfirmationScreen(policy.getCustomer());
    }

    @Override
    public void proceed(String phoneNumber) {
        final Customer customer = policy.getCustomer();
        if (customer == null || StringUtils.isEmptyOrWhitespace(phoneNumber)) {
            view.showPhoneNumberMismatch(phoneNumber);
            return;
        }
        // The typed number is converted with Customer.internationalNumber and must then equal the
        // stored number exactly.
        if (Customer.internationalNumber(phoneNumber).equals(customer.getPhoneNumber())) {
            // Set before the asynchronous save, so a saveChanges call in the meantime returns
            // early; the error path clears it again.
            proceeded = true;
            final Disposable disposable = Single.defer(() -> {
                final long id = appDatabase.runInTransaction(() -> doSavePolicy(false));
                return Single.just(id);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(id -> {
                if (view.isActive()) {
                    view.showNextScreen(policy);
                }
            }, error -> {
                proceeded = false;
                logger.error("Unable to save policy changes", error);
                if (view.isActive()) {
                    view.showSaveError(error.getMessage());
                }
            });
            compositeDisposable.add(disposable);
        } else {
            view.showPhoneNumberMismatch(phoneNumber);
        }
    }

    @Override
    public void addGiftReceiver(Customer customer) {
        updateGiftReceiver(customer);
    }

    @Override
    public void removeGiftReceiver() {
        updateGiftReceiver(null);
    }

    private void updateGiftReceiver(Customer customer) {
        // Holds the previous receiver id. It is nulled when that customer's row must stay, and any
        // id still left at the end gets deleted.
        Long giftReceiverId = policy.getGiftReceiverId();
        if (customer == null) {
            policy.setGiftReceiver(null);
            policy.setGiftReceiverId(null);
        } else {
            // The policy's own customer cannot also be its gift receiver, and in that case the
            // policy stays unchanged.
            if (policy.getCustomer() != null && customer.detailsMatch(policy.getCustomer())) {
                view.showInvalidGiftReceiver();
                return;
            }
            policy.setGiftReceiver(customer);
            policy.setGiftReceiverId(customer.getId());
            // Choosing the current receiver again keeps its row: previous id 7 with new id 7 skips
            // the delete, while previous 7 with new 9 deletes 7.
            if (giftReceiverId != null && giftReceiverId.longValue() == customer.getId()) {
                Timber.d("Skip gift receiver delete.");
                giftReceiverId = null;
            }
        }

        view.showPolicyDetails(policy, canAddFamily());

        // The delete runs after the view has been refreshed, never for ids of 0 or less, and any
        // failure is only logged.
        if (giftReceiverId != null && giftReceiverId > 0) {
            Timber.d("Remove previous gift receiver. %s", giftReceiverId);

            final long id = giftReceiverId;
            final Disposable disposable = Completable.defer(() -> {
                            repository.tryToDeleteCustomer(id);
                            return Completable.complete();
                    }
            ).subscribeOn(Schedulers.io())
             .observeOn(AndroidSchedulers.mainThread())
             .subscribe(() -> Timber.d("Gift receiver deleted"),
                throwable -> Timber.e(throwable, "Unable to delete previous gift receiver"));

            compositeDisposable.add(disposable);
        }
    }

    @Override
    public boolean shouldConfirmDelete() {
        // A failed load sets canGoBack, so no confirmation is asked after it.
        return !canGoBack;
    }

    @Override
    public void setShouldGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    @Override
    public void deletePolicy() {
        if (policy == null) {
            return;
        }
        final Disposable disposable = Single.defer(() -> {
            repository.deletePolicy(policy);
            return Single.just(Boolean.TRUE);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
                    logger.debug("Policy with id " + policyId + " deleted");
                    if (view.isActive() && canGoBack) {
                        view.goBack();
                    }
                }, throwable -> {
                    logger.warning("Unable to remove policy", throwable);
                });
        compositeDisposable.add(disposable);
    }

    @Override
    public void releaseResources() {
        // clear disposes pending loads and saves so their callbacks no longer reach the view, and
        // it leaves the container usable for a later start.
        compositeDisposable.clear();
    }
}
