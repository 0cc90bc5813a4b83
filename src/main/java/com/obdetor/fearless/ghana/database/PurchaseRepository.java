package com.obdetor.fearless.ghana.database;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import io.reactivex.Observable;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.auth.LoginService;
import com.obdetor.fearless.ghana.auth.User;
import com.obdetor.fearless.ghana.auth.UserDao;
import com.obdetor.fearless.ghana.models.CoverPeriod;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.Gender;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseLog;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.myCustomers.details.logs.PolicyLogsActivity;
import com.obdetor.fearless.ghana.network.CheckoutDetails;
import com.obdetor.fearless.ghana.network.CheckoutResponse;
import com.obdetor.fearless.ghana.network.NetworkModule;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.network.Page;
import com.obdetor.fearless.ghana.network.PolicyUpdateDetails;
import com.obdetor.fearless.ghana.network.PurchaseWebService;
import com.obdetor.fearless.ghana.product.Product;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.product.ProductPackageDao;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;

import timber.log.Timber;

import java.util.Date;
import java.util.List;

/**
 * Reads and writes policies in the local database and syncs them with the server. A policy is
 * stored as a Purchase; its customer, gift receiver, next of kin, family members, cover periods
 * and logs are kept in separate tables.
 */
public class PurchaseRepository {
	private static final Logger logger = new Logger(PurchaseRepository.class);

	private static final String NOTIFICATION_TAG = "POLICY_SYNC_TAG";

	private PurchaseWebService purchaseWebService;
	private AppDatabase appDatabase;

	public PurchaseRepository(AppDatabase appDatabase, PurchaseWebService purchaseWebService) {
		this.purchaseWebService = purchaseWebService;
		this.appDatabase = appDatabase;
	}

	public static void showSyncErrorNotification(long policyId, Context context, String message) {
		logger.debug("Add sync notification error for " + policyId);
		//specify what should happen from clicking this notification
		Intent destinationIntent = new Intent(context, PolicyLogsActivity.class);
		destinationIntent.putExtra(PolicyLogsActivity.POLICY_ID_KEY, policyId);
		destinationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Extras are not compared when PendingIntents are matched, so the policy id is the request
		// code: each policy keeps its own PendingIntent, and FLAG_CANCEL_CURRENT replaces only that
		// policy's.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) policyId,
		                                                        destinationIntent, PendingIntent.FLAG_CANCEL_CURRENT);

		//create the notification. cancels automatically when clicked
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, LoginService.CHANNEL_ID)
				.setSmallIcon(R.drawable.notification_icon)
				.setContentTitle(context.getString(R.string.notification_sync_error))
				.setContentText(message)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setContentIntent(pendingIntent)
				.setAutoCancel(true);

		//send the notification
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		// The cast keeps only the low 32 bits of the id. clearSyncErrorNotification uses the same
		// tag and cast, so it removes the notification shown here.
		notificationManager.notify(NOTIFICATION_TAG, (int) policyId, notificationBuilder.build());
	}

	public static void clearSyncErrorNotification(long policyId, Context context) {
		NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
		notificationManager.cancel(NOTIFICATION_TAG, (int) policyId);
	}

	public Purchase findPolicy(long policyId) {

		//load the policy
		Purchase purchase = getPurchaseDao().findById(policyId);

		//ensure policy exists
		if (purchase == null) {
			// Callers get an exception rather than null for an unknown id.
			throw new IllegalArgumentException("There is no policy with the id " + policyId);
		}

		//load the package details of the purchase
		purchase.setPackageDetails(getProductPackageDao()
				                           .findOne(purchase.getPackageId()));

		return purchase;
	}

	//------ DATABASE OPERATIONS ------------------------------------------------------
	public void deletePolicy(Purchase policy) {
		// The purchase delete and the cleanup of customers it no longer uses commit or roll back
		// together. The purchase is deleted first so it no longer counts towards its customers.
		appDatabase.runInTransaction(() -> {
			getPurchaseDao().delete(policy);
			if (policy.getCustomerId() != null) tryToDeleteCustomer(policy.getCustomerId());
			if (policy.getGiftReceiverId() != null) tryToDeleteCustomer(policy.getGiftReceiverId());
		});
	}

	/**
	 * The customer is removed only when countByCustomerId reports no remaining purchases.
	 */
	public void tryToDeleteCustomer(long customerId) {
		if ((getPurchaseDao().countByCustomerId(customerId)) == 0) {
			getCustomerDao().deleteById(customerId);
		}
	}

	/**
	 * Saves a purchase.
	 */
	public long savePurchase(Purchase purchase) throws IllegalArgumentException {
		//save the customers
		if (purchase.getCustomer() != null) {
			// Customers are saved first so their ids are set before the purchase row is written.
			purchase.setCustomerId(saveCustomer(purchase.getCustomer()));
		}
		if (purchase.getGiftReceiver() != null) {
			purchase.setGiftReceiverId(saveCustomer(purchase.getGiftReceiver()));
		}

		//store the next of kin for updating after. has no purchaseId just yet
		NextOfKin nextOfKin = purchase.getNextOfKin();

		//if there is an id, then simply update
		if (purchase.getId() != null && purchase.getId() != 0) {
			//updating the policy
			purchase.setLastModified(new Date());
			getPurchaseDao().update(purchase);
		} else {
			// A new policy needs a logged-in user as its agent; without one nothing is inserted.
			User currentUser = getUserDao().getUser();
			if (currentUser == null) {
				throw new IllegalArgumentException("Unable to load your account details. Logout then try again.");
			}

			//on creating new policy, set agent id as the creator
			purchase.setAgentId(currentUser.getId());

			//save to the database
			Long id = getPurchaseDao().insert(purchase);

			//add a purchase log that the policy was created
			PurchaseLog log = new PurchaseLog(id, "Policy created");
			// The "Policy created" log is written only on insert, never on update.
			getPurchaseLogDao().insert(log);

			//if insertion was successful, then save the id purchase details
			purchase.setId(id);
		}

		//update the next of kin's purchase id
		if (purchase.getId() != null && nextOfKin != null) {
			// The next of kin is inserted after the purchase, since it needs the purchase id. Its
			// new row id is stored back on it.
			nextOfKin.setPurchaseId(purchase.getId());
			//save the next of kin
			nextOfKin.setId(getNextOfKinDao().insert(nextOfKin));
		}

		//return the final purchase id
		return purchase.getId();
	}

	public Long saveCustomer(Customer customer) throws IllegalArgumentException {
		// Phone number and name are both required and checked before anything is written.
		if (customer.getName() == null) customer.setFirstName(customer.getFirstName());
		StringUtils.assertHasText(customer.getPhoneNumber(), "Customer must have a mobile number");
		StringUtils.assertHasText(customer.getName(), "Customer must have a name");

		//ensure customer has a valid phone number
		StringUtils.assertTrue(customer.getPhoneNumber().matches(Customer.PHONE_NUMBER_FORMAT),
		                       "Customer must have a valid mobile number.");

		//if customer has an existing id, then simple update and return
		if (customer.getId() > 0) {
			// A customer with a positive id is updated directly, and the duplicate lookup is
			// skipped.
			getCustomerDao().update(customer);
			return customer.getId();
		}

		//try to get similar contacts on same phone number and from same gender
		List<Customer> sameNumbers = getCustomerDao().findByPhoneNumberAndGender(
				customer.getPhoneNumber(),
				customer.getGender() == null ? Gender.M : customer.getGender()
		);
		//get the expected similar contact for updating
		Customer matchingCustomer = null;
		// The first stored customer whose details match wins; later matches are ignored.
		for (Customer similarCustomer : sameNumbers) {
			if (customer.detailsMatch(similarCustomer)) {
				matchingCustomer = similarCustomer;
				break;
			}
		}

		//if no similar contact was found, then insert a new one and return
		if (matchingCustomer == null) return getCustomerDao().insert(customer);

		//since similar contact was found, update and return the id
		matchingCustomer.setFirstName(customer.getFirstName());
		// The phone number already matches, so only name, gender and age are copied onto the
		// stored row.
		matchingCustomer.setLastName(customer.getLastName());
		matchingCustomer.setGender(customer.getGender());
		matchingCustomer.setAge(customer.getAge());
		getCustomerDao().update(matchingCustomer);

		//return the id of the updated contact
		return matchingCustomer.getId();
	}

	private void addLog(PurchaseLog log) {
		// Failures here are logged and swallowed, so a failed log write never changes the outcome
		// of a sync.
		try {
			getPurchaseLogDao().insert(log);
		} catch (SQLiteDatabaseLockedException ex) {
			Timber.d(ex, "Unable to save log message");
		} catch (Exception ex) {
			Timber.e(ex, "Unable to save log message. %s", log);
		}
	}

	//------ SYNCING -------------------------------------------------------------------
	public Observable<Page<CheckoutResponse>> restoreFromServer(Date lastSyncDate) {
		// Pages are numbered from 1. The first page is fetched on its own so its total page count
		// can drive the rest, and it is reused instead of being requested twice.
		return loadAndSave(1, lastSyncDate)
				.flatMap(firstPage -> {
					Timber.d("Load all pages up to page %d", firstPage.getTotalPages());
					return Observable.range(1, firstPage.getTotalPages())
							.flatMap(page -> {
								//the first has already been requested
								if (page == 1) return Observable.just(firstPage);
								else return loadAndSave(page, lastSyncDate);
							});
				});
	}

	private Observable<Page<CheckoutResponse>> loadAndSave(int page, Date lastSyncDate) {
		Timber.d("Load policies on page %d modified after %s", page, lastSyncDate);
		// A null date asks for every policy. Otherwise only policies modified after the stamped
		// date are asked for.
		Observable<Page<CheckoutResponse>> request = lastSyncDate == null ?
		                                      purchaseWebService.getList(page, null) :
		                                      purchaseWebService
				                                      .getList(page, StringUtils.dateStamp(lastSyncDate));

		return request.doOnNext(result -> {
			Timber.d("Save %d retrieved policies", result.getNumberOfElements());
			for (CheckoutResponse response : result.getContent()) {
				// Each policy is saved on its own, so one bad record is logged and skipped without
				// losing the rest of the page.
				try {
					saveToDb(response);
				} catch (Exception ex) {
					Timber.e(ex, "Unable to restore policy %d.", response.getId());
				}
			}
		});
	}

	public Observable<CheckoutResponse> sendToServer(long purchaseId) {
		return Observable.defer(() -> {
			/*
			 * Load the purchase
			 * Check if online equivalent
			 * If none, make a new one and load it's non-expired cover period
			 * If available, update it's non-expired cover period
			 */
			Purchase purchase = getPurchaseDao().findById(purchaseId);

			// Sending a missing policy fails with an exception.
			if (purchase == null) throw new IllegalArgumentException("Invalid policy id " + purchaseId);

			List<CoverPeriod> coverPeriods = getCoverPeriodDao().findByPolicyId(purchaseId);

			CoverPeriod coverPeriod = null;

			// Only the first cover period still pending sync is sent. It stays null when none is
			// pending.
			for (CoverPeriod period : coverPeriods) {
				if (period.isSyncPending()) {
					coverPeriod = period;
					break;
				}
			}

			Observable<CheckoutResponse> request;
			// A policy with no external id has never reached the server, so full details with
			// customers and family members are posted. Otherwise only an update is sent.
			if (purchase.getExternalId() == null) {
				loadExtraInfo(purchase);
				purchase.setFamilyMembers(getFamilyMemberDao().loadListByPurchaseId(purchaseId));
				CheckoutDetails checkoutDetails = new CheckoutDetails(purchase, coverPeriod);
				request = purchaseWebService.saveNew(checkoutDetails);
			} else {
				PolicyUpdateDetails updateDetails = new PolicyUpdateDetails(purchase, coverPeriod);
				request = purchaseWebService.update(purchase.getExternalId(), updateDetails);
			}

			return request;
		}).retry(1L, error -> NetworkModule.invalidAccessTokenRetry(error, appDatabase.accessTokenDao()))
		        .doOnNext(checkoutResponse -> updateExisting(checkoutResponse,
		                                              getPurchaseDao().findById(purchaseId)))
		        .onErrorResumeNext((Throwable throwable) -> Observable.error(NetworkUtil.remapError(throwable)));
	}

	public Observable<CheckoutResponse> sendToServer(long purchaseId, Resources res) {

		return sendToServer(purchaseId)
				.doOnNext(checkoutResponse -> {
					String message = res.getString(R.string.log_purchase_sync_success);
					addLog(new PurchaseLog(purchaseId, message));
				})
				.doOnError(throwable -> {
					String message = res.getString(R.string.log_purchase_sync_error,
					                               StringUtils.extractSyncMessage(throwable, res));
					addLog(new PurchaseLog(purchaseId, message));
				});
	}

	/**
	 * Server policies are matched on external id. Unknown ones are inserted with their family
	 * members and cover periods. Known ones are overwritten only when SYNCED, so pending local
	 * edits are kept. Otherwise the stored purchase is returned unchanged.
	 */
	public Purchase saveToDb(CheckoutResponse policy) throws IllegalArgumentException {
		//a purchase with the same external id exists
		Purchase purchase = getPurchaseDao().findByExternalId(policy.getId());

		//if purchase had never existed, then save it to the database
		if (purchase == null) {

			//convert to purchase
			purchase = new Purchase(policy);

			//if purchase package doesn't exist, save it first
			if (getProductPackageDao().findOne(purchase.getPackageId()) == null) {
				// The package, and if needed its product, must exist before the purchase that
				// refers to it.
				savePackageDetails(policy.getProductPackage(), policy.getProductName());
			}

			//for a new purchase, the customer and next of kin details will be included
			List<FamilyMember> familyMembers = purchase.getFamilyMembers();

			//save the purchase
			long purchaseId = savePurchase(purchase);

			//update the id of purchase.
			purchase.setId(purchaseId);

			//assign a purchase id to it's family members and save
			for (FamilyMember member : familyMembers) {
				member.setPurchaseId(purchaseId);
				getFamilyMemberDao().insert(member);
			}

			//save all cover periods for this policy
			for (CoverPeriod coverPeriod : policy.getCoverPeriods()) {
				coverPeriod.setPolicy_id(purchase.getId());
				coverPeriod.setLastSynced(new Date());
				getCoverPeriodDao().insert(coverPeriod);
			}

		} else if (purchase.getStatus() == PurchaseStatus.SYNCED) {
			//update the existing purchase
			updateExisting(policy, purchase);
		}

		//return the created or existing purchase
		return purchase;
	}

	private void savePackageDetails(ProductPackage productPackage, String productName) {

		//save a temporary product if not already present
		if (appDatabase.productsDao().findOne(productPackage.getProductId()) == null) {
			// The placeholder product is disabled and holds only its id and name.
			logger.debug("create a temporary product " + productName);
			Product product = new Product();
			product.setId(productPackage.getProductId());
			product.setName(productName);
			product.setDisabled(true);
			product.setCreatedAt(new Date());
			appDatabase.productsDao().save(product);
		}

		//save the product package
		logger.debug("Create package " + productPackage);
		getProductPackageDao().save(productPackage);
	}

	private void updateExisting(CheckoutResponse response, Purchase purchase) {
		//assume this new customer won't have any related purchases
		Customer customer = new Customer(response.getCustomer());
		//set the id properly so it can update pre-existing customer
		customer.setId(purchase.getCustomerId() == null ? 0 : purchase.getCustomerId());
		getCustomerDao().update(customer);

		//update the syncing details
		purchase.setLastSynced(new Date());
		// Setting lastModified equal to lastSynced keeps the policy from counting as changed after
		// this sync.
		purchase.setLastModified(purchase.getLastSynced());
		purchase.setStatus(PurchaseStatus.SYNCED);
		purchase.setExternalId(response.getId());
		purchase.setPolicyNumber(response.getPolicyNumber());
		purchase.setActivatedOn(response.getStartDate());
		purchase.setEndDate(response.getEndDate());
		purchase.setAmountPaid((int) response.getAmountPaid());
		purchase.setTotalPayments((int) response.getTotalPayments());

		//update, insert or delete cover periods
		List<Long> periodIds = getCoverPeriodDao().getIdsByPolicyId(purchase.getId());
		//if we are confident that the periods are the same as those in our database
		if (periodIds.size() == response.getCoverPeriods().size()) {
			//then simply update them on their ids
			for (int i = 0; i < periodIds.size(); i++) {
				// When the counts match, the i-th stored id is paired with the i-th returned
				// period, so both lists are assumed to share one order.
				CoverPeriod coverPeriod = response.getCoverPeriods().get(i);
				//assume i is position of model returned and position of id in the list of ids

				//set the id properly for update
				coverPeriod.setId(periodIds.get(i));
				coverPeriod.setLastSynced(new Date());
				coverPeriod.setPolicy_id(purchase.getId());
				getCoverPeriodDao().update(coverPeriod);
			}
		} else {
			//delete all the stored periods of this policy
			getCoverPeriodDao().deleteByPolicyId(purchase.getId());

			//add all the retrieved periods to our database
			for (CoverPeriod coverPeriod : response.getCoverPeriods()) {
				coverPeriod.setPolicy_id(purchase.getId());
				coverPeriod.setLastSynced(new Date());
				getCoverPeriodDao().insert(coverPeriod);
			}
		}

		//update the purchase details
		getPurchaseDao().update(purchase);
	}

	/**
	 * Related rows are loaded only for ids that are set.
	 */
	public void loadExtraInfo(Purchase purchase) {
		//load the customer details for the main and gift recipient
		if (purchase.getCustomerId() != null) purchase.setCustomer(getCustomerDao()
				                                                           .findById(purchase.getCustomerId()));
		if (purchase.getGiftReceiverId() != null) purchase.setGiftReceiver(getCustomerDao()
				                                                                   .findById(purchase.getGiftReceiverId()));
		//load the emergency contact details
		purchase.setNextOfKin(getNextOfKinDao().findFirstByPurchaseId(purchase.getId()));

		purchase.setPackageDetails(appDatabase.productPackageDao().findOne(purchase.getPackageId()));
	}

	//------ GETTERS AND SETTERS --------------------------------------------------------------
	public PurchaseWebService getPurchaseWebService() {
		return purchaseWebService;
	}

	public void setPurchaseWebService(PurchaseWebService purchaseWebService) {
		this.purchaseWebService = purchaseWebService;
	}

	public NextOfKinDao getNextOfKinDao() {
		return appDatabase.nextOfKinDao();
	}

	public PurchaseDao getPurchaseDao() {
		return appDatabase.purchaseDao();
	}

	public FamilyMemberDao getFamilyMemberDao() {
		return appDatabase.familyMemberDao();
	}

	public CustomerDao getCustomerDao() {
		return appDatabase.customerDao();
	}

	public PurchaseLogDao getPurchaseLogDao() {
		return appDatabase.purchaseLogDao();
	}

	public UserDao getUserDao() {
		return appDatabase.userDao();
	}

	public CoverPeriodDao getCoverPeriodDao() {
		return appDatabase.coverPeriodDao();
	}

	public AppDatabase getAppDatabase() {
		return appDatabase;
	}

	public void setAppDatabase(AppDatabase appDatabase) {
		this.appDatabase = appDatabase;
	}

	public ProductPackageDao getProductPackageDao() {
		return appDatabase.productPackageDao();
	}
}
