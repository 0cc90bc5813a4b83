/*
 * Drives the renewal of one stored policy. start loads the policy on an IO thread, copies it into
 * an editable draft and loads the product whose packages can be chosen; member and package actions
 * then reprice that draft. renewPolicy checks the payment input, then in one database transaction
 * either renews the old record in place or saves the draft as a new purchase, writes purchase log
 * entries and schedules a sync. oldPolicy and renewalDetails are shared state set by start, and
 * the other public actions assume start has already delivered them. Asynchronous results come back
 * on the main thread and reach the view only while it reports being active.
 */
package com.obdetor.fearless.ghana.myCustomers.renew;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import com.obdetor.fearless.ghana.database.AppDatabase;
import com.obdetor.fearless.ghana.database.PurchaseRepository;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.models.PolicyManagementModel;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseLog;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.product.Product;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.product.ProductsRepository;
import com.obdetor.fearless.ghana.sync.SinglePolicySyncJob;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.MainThreadScheduler;
import com.obdetor.fearless.ghana.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * This allows customers to re-purchase their insurances
 */
public class PolicyRenewalPresenter implements PolicyRenewalContract.Presenter {

    private final Logger logger = new Logger(this.getClass());

    /**
     * Database id of the policy being renewed, and also the purchase id under which addLog files
     * every log entry.
     */
    private long policyToRenew;

    private PolicyRenewalContract.View view;

    private PurchaseRepository repository;

    private ProductsRepository productsRepository;

    private AppDatabase appDatabase;

    private PolicyManagementModel policyManagementModel;

    /**
     * The stored policy as loaded by start, with extra info and family members filled in;
     * saveRenewal updates it when the policy is renewed in place.
     */
    private Purchase oldPolicy;

    /**
     * Editable draft built by copy from oldPolicy. Member changes, package changes and premium
     * recalculation act on it, and it is saved as a new purchase when the renewal differs from the
     * old policy.
     */
    private Purchase renewalDetails;

    /**
     * Set once a family member is added to or removed from renewalDetails, so saveRenewal keeps the
     * changed members.
     */
    private boolean membersChanged;

    public PolicyRenewalPresenter(final long policyToRenew, final PolicyRenewalContract.View view,
                                  final AppDatabase appDatabase, final PurchaseRepository repository,
                                  final ProductsRepository productsRepository,
                                  final PolicyManagementModel policyManagementModel) {
        this.appDatabase = appDatabase;
        this.repository = repository;
        this.policyToRenew = policyToRenew;
        this.view = view;
        this.policyManagementModel = policyManagementModel;
        this.productsRepository = productsRepository;
    }

    @Override
    public void start() {
        // Deferring the load makes the DAO reads run on the IO scheduler rather than the calling
        // thread. A missing policy becomes an error, which shows the invalid policy message.
        Observable
                .defer(() -> {
                    final Purchase policy = appDatabase.purchaseDao().findById(policyToRenew);
                    if (policy == null) {
                        return Observable.error(new IllegalArgumentException("There is no policy with the id " + policyToRenew));
                    }
                    repository.loadExtraInfo(policy);
                    // Family members are loaded separately by purchase id, so that copy and the
                    // member count comparison in saveRenewal both see them.
                    policy.setFamilyMembers(appDatabase.familyMemberDao().loadListByPurchaseId(policyToRenew));
                    return Observable.just(policy);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(oldPolicy -> {
                    // Stored before the isActive check, so oldPolicy is set even when the view has
                    // gone.
                    this.oldPolicy = oldPolicy;

                    if (view.isActive()) {
                        if (oldPolicy.canBeRenewed()) {
                            // Each fresh copy resets membersChanged. A new start, which the
                            // fragment triggers on every resume, therefore discards earlier member
                            // and package edits.
                            renewalDetails = copy(oldPolicy);
                            membersChanged = false;
                            view.showPolicyDetails(renewalDetails);
                            loadPackages();
                        } else {
                            logger.debug("Policy is not available for renewal. End date" + this.oldPolicy.getEndDate());
                            view.showInvalidPolicyError();
                        }
                    }

                }, error -> {
                    logger.error("Unable to load policy for extension", error);
                    if (view.isActive())
                        view.showInvalidPolicyError();
                });
    }

    /**
     * Picks the product to offer. A policy whose end date is not before the current moment keeps
     * its own product, looked up by the draft's product id. A policy that has lapsed or has no end
     * date gets the current product instead. Lapsed renewals then select the first package after
     * sorting; otherwise the premium is recalculated for the copied package.
     */
    private void loadPackages() {
        logger.debug("Expiry date " + oldPolicy.getEndDate());
        Observable<Product> productSingle;
        final boolean switchToNewProduct;
        // For example, an end date of tomorrow gives compareTo >= 0 and keeps the old product,
        // while an end date of yesterday switches to the current one.
        if (oldPolicy.getEndDate() != null
                && oldPolicy.getEndDate().compareTo(new Date()) >= 0) {
            logger.debug("Customer can retain old product.");
            switchToNewProduct = false;
            productSingle = productsRepository.findOne(renewalDetails.getPackageDetails().getProductId());
        } else {
            logger.debug("Renewal should switch to new product.");
            switchToNewProduct = true;
            productSingle = productsRepository.fetchCurrentProduct();
        }

        productSingle
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(product -> {
                    // The draft's duration is passed on as the package list's default duration.
                    final int duration = renewalDetails.getDuration();
                    if (view.isActive()) {
                        view.showAvailablePackages(product.getPackages(), duration);

                        // An empty package list is still shown first, then reported as a load
                        // error, and no package is selected.
                        if (product.getPackages().isEmpty()) {
                            final String errorMessage = product.getName() + " has no packages";
                            logger.error(errorMessage);
                            view.showProductLoadError(errorMessage);
                        } else if (switchToNewProduct) {
                            logger.debug("Switch to new product packages");
                            // The sort runs in place using ProductPackage's natural ordering, so
                            // index 0 is the first package by that ordering; switchPackage then
                            // reprices the draft and its members.
                            Collections.sort(product.getPackages());
                            switchPackage(product.getPackages().get(0));
                        } else {
                            updatePremium();
                        }
                    }
                }, e -> {
                    // The text from NetworkUtil is both logged as a server error and shown to the
                    // user.
                    final String errorMessage = NetworkUtil.errorMessage(e);
                    logger.logServerError(e, "Unable to load product " + errorMessage, null);
                    if (view.isActive())
                        view.showProductLoadError(errorMessage);
                });
    }

    @Override
    public void addFamilyMember(FamilyMember member) {
        // Any change resets amountPaid to zero, so the amount due becomes the full recalculated
        // premium.
        renewalDetails.setAmountPaid(0);
        membersChanged = true;
        renewalDetails.getFamilyMembers().add(member);
        // The new member is priced at the current package's family member cost before the premium
        // is recalculated.
        member.setCost(renewalDetails.getPackageDetails().getFamilyMemberCost());
        updatePremium();
    }

    @Override
    public void removeFamilyMember(FamilyMember member) {
        renewalDetails.setAmountPaid(0);
        membersChanged = true;
        // List.remove relies on FamilyMember equality. A member that is not in the list leaves it
        // unchanged, but members are still marked as changed.
        renewalDetails.getFamilyMembers().remove(member);
        updatePremium();
    }

    @Override
    public void switchPackage(ProductPackage productPackage) {
        renewalDetails.setAmountPaid(0);
        renewalDetails.setPackageDetails(productPackage);
        // Every draft member is repriced to the new package's family member cost.
        for (FamilyMember member : renewalDetails.getFamilyMembers())
            member.setCost(productPackage.getFamilyMemberCost());
        updatePremium();
    }

    @Override
    public void renewPolicy(final int amount, final boolean confirmed, final String flyerNumber) {
        // Checks run in this order and only the first failure is shown. First the amount must
        // cover premium minus amountPaid: a premium of 120 with 0 paid rejects 100. Then the
        // payment must be confirmed, then the flyer number must not be blank.
        if (amount < renewalDetails.getPremium() - renewalDetails.getAmountPaid())
            view.showInsufficientFundsError();
        else if (!confirmed)
            view.showUnconfirmedPaymentError();
        else if (StringUtils.isEmptyOrWhitespace(flyerNumber))
            view.showFlyerNumberRequiredError();
        else {
            // The submit button stays disabled until the save succeeds or fails.
            view.showProcessingIndicator(true);
            Observable
                    .defer(() -> {
                        // The save runs inside the database's transaction call, so its DAO writes
                        // are grouped as one transaction.
                        final long newPurchaseId = appDatabase.runInTransaction(
                                () -> saveRenewal(amount, flyerNumber));
                        return Observable.just(newPurchaseId);
                    })
                    .doOnNext(purchaseId -> {
                        // The renewal log entry is filed under the old policy's id. When a new
                        // purchase was created, its id differs from the old one and it gets its
                        // own creation entry. On failure, doOnError writes the failure entry on
                        // the IO thread before the error reaches the subscriber.
                        addLog(view.getPolicyRenewedMessage());
                        if (!oldPolicy.getId().equals(purchaseId)) {
                            final String message = view.getNewPolicyCreatedMessage();
                            appDatabase.purchaseLogDao().insert(new PurchaseLog(purchaseId, message));
                        }
                    })
                    .doOnError(e -> addLog(view.getPolicyRenewalErrorMessage()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(purchaseId -> {
                        // The sync job is scheduled even if the view has gone, so the saved
                        // purchase is still synced.
                        SinglePolicySyncJob.schedule(purchaseId);
                        if (view.isActive()) {
                            view.showProcessingIndicator(false);
                            view.showPolicyRenewalSuccess(purchaseId);
                        }
                    }, e -> {
                        logger.error("Unable to renew policy", e);
                        if (view.isActive()) {
                            view.showProcessingIndicator(false);
                            view.showPolicyRenewalError();
                        }
                    });
        }
    }

    /**
     * Returns the id of the purchase that now holds the renewal: oldPolicy's id when it is renewed
     * in place, or the new row's id otherwise. Runs on the IO thread inside the transaction
     * started by renewPolicy.
     */
    private long saveRenewal(final int amount, final String flyerNumber) {
        long savedPurchaseId;

        Date startDate;
        final Date endDate = oldPolicy.getEndDate();

        // There is active policy, carry over to the next day
        if (endDate != null && endDate.compareTo(new Date()) >= 0) {
            // An end date on day D that has not yet passed gives a start on day D+1, so the new
            // cover follows on without overlapping the old one.
            startDate =  new DateCalculator(endDate)
                    .addDays(1)
                    .getTime();
        } else {
            startDate = new Date();
        }

        // With the same package, premium and members, the old record is renewed in place.
        // Otherwise a new purchase is created and linked to the old one through its external id.
        if (oldPolicy.getPremium() == renewalDetails.getPremium()
                && oldPolicy.getPackageId() == renewalDetails.getPackageId()
                && !membersChanged
                && oldPolicy.getFamilyMembers().size() == renewalDetails.getFamilyMembers().size()) {
            // In-place renewal keeps the old id, so renewPolicy writes no creation log entry.
            savedPurchaseId = oldPolicy.getId();

            // The old record is marked sync pending before the payment and the renewal are
            // recorded on it.
            oldPolicy.setStatus(PurchaseStatus.SYNC_PENDING);

            policyManagementModel.addPayment(amount, oldPolicy);
            policyManagementModel.renew(oldPolicy, startDate, amount, flyerNumber);

        } else {
            // The old policy keeps its own record, and its renewal date is saved right away.
            oldPolicy.setRenewalDate(new Date());
            repository.getPurchaseDao().update(oldPolicy);

            // setRenewing stores the old policy's external id on the draft, linking the new
            // purchase to the old one.
            renewalDetails.setRenewing(oldPolicy.getExternalId());
            renewalDetails.setCreatedAt(new Date());
            renewalDetails.setLastModified(new Date());

            // The member list is taken before savePurchase. Each member is then inserted with the
            // new purchase id, because copy cleared the purchase ids on the draft members.
            final List<FamilyMember> familyMembers = renewalDetails.getFamilyMembers();
            savedPurchaseId = repository.savePurchase(renewalDetails);

            for (FamilyMember m : familyMembers) {
                m.setPurchaseId(savedPurchaseId);
                appDatabase.familyMemberDao().insert(m);
            }

            // The new purchase is marked sync pending before the payment and the activation are
            // recorded on it.
            renewalDetails.setStatus(PurchaseStatus.SYNC_PENDING);

            policyManagementModel.addPayment(amount, renewalDetails);
            policyManagementModel.activate(renewalDetails, amount, startDate, flyerNumber);
        }
        return savedPurchaseId;
    }

    private void addLog(final String message) {
        // Every log entry goes under policyToRenew, the old policy's id, whichever purchase holds
        // the renewal.
        appDatabase.purchaseLogDao().insert(new PurchaseLog(policyToRenew, message));
    }

    /**
     * The premium is package price plus family member cost times member count. For example, price
     * 50, member cost 10 and 3 members give 80.
     */
    private void updatePremium() {
        final double premium = renewalDetails.getPackageDetails().getPrice()
                + renewalDetails.getPackageDetails().getFamilyMemberCost()
                * renewalDetails.getFamilyMembers().size();

        renewalDetails.setPremium(premium);
        view.showPolicyDetails(renewalDetails);
    }

    /**
     * Builds the renewal draft as a field copy of the purchase. Identity, sync, payment and
     * activation values are cleared and the status is set to INCOMPLETE. Each family member and
     * the next of kin are copied anew with their ids, external ids and purchase links reset, so
     * none of them keeps the old rows' ids.
     */
    private Purchase copy(final Purchase purchase) {
        final Purchase copy = new Purchase(purchase);
        copy.setId(null);
        copy.setExternalId(null);
        copy.setStatus(PurchaseStatus.INCOMPLETE);
        copy.setActivatedOn(null);
        copy.setAmountPaid(0);
        copy.setTotalPayments(0);
        copy.setExtendedOn(null);
        copy.setRenewalDate(null);
        copy.setLastSynced(null);
        copy.setPolicyNumber(null);

        final List<FamilyMember> copyFamilyMembers = new ArrayList<>();
        for (FamilyMember member : purchase.getFamilyMembers()) {
            final FamilyMember memberCopy = new FamilyMember(member);
            memberCopy.setId(0L);
            memberCopy.setExternalId(null);
            memberCopy.setPurchaseId(null);
            copyFamilyMembers.add(memberCopy);
        }
        copy.setFamilyMembers(copyFamilyMembers);

        if (purchase.getNextOfKin() != null) {
            final NextOfKin nextOfKin = new NextOfKin(purchase.getNextOfKin());
            nextOfKin.setId(0L);
            nextOfKin.setPurchaseId(0L);
            nextOfKin.setExternalId(null);
            copy.setNextOfKin(nextOfKin);
        }

        return copy;
    }

}
