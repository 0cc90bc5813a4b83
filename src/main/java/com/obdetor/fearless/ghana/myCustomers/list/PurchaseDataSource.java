/*
 * Supplies purchases to a paged list by position. loadInitial resolves the current filter into the
 * full list of matching purchase ids once. Each later page load takes its slice of that id list in
 * sort order and attaches package, customer and gift receiver details. matchedPolicies is the
 * state shared between the two load calls, and the filter must be set before the paged list is
 * built.
 */
package com.obdetor.fearless.ghana.myCustomers.list;

import android.arch.paging.PositionalDataSource;

import com.obdetor.fearless.ghana.database.CustomerDao;
import com.obdetor.fearless.ghana.database.PurchaseDao;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.product.ProductPackageDao;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PurchaseDataSource extends PositionalDataSource<Purchase> {

    private static final Logger logger = new Logger(PurchaseDataSource.class);

    private PurchaseDao purchaseDao;
    private CustomerDao customerDao;
    private ProductPackageDao packageDao;

    /**
     * Starts empty, so a range load before loadInitial returns no purchases.
     */
    private List<Long> matchedPolicies = Collections.emptyList();

    private PolicyFilter filter;

    public PurchaseDataSource(PurchaseDao purchaseDao, CustomerDao customerDao, ProductPackageDao packageDao) {
        this.purchaseDao = purchaseDao;
        this.customerDao = customerDao;
        this.packageDao = packageDao;
        this.filter = new PolicyFilter();
    }


    public PolicyFilter getFilter() {
        return filter;
    }

    public void setFilter(PolicyFilter filter) {
        this.filter = filter;
    }

    @Override
    public void loadInitial(LoadInitialParams params, LoadInitialCallback<Purchase> callback) {
        logger.debug("Policy filter " + filter);

        // A null list means there is no name or phone criterion. An empty list means the criterion
        // matched nobody, and the branch below then skips the purchase queries.
        List<Long> customerIds = null;
        if (StringUtils.hasText(filter.getNameOrPhone())) {
            // The patterns match as in the content provider: substring on name or phone, and
            // prefix on the international phone number.
            String nameOrPhone = "%" + filter.getNameOrPhone() + "%";
            String phone = Customer.internationalNumber(filter.getNameOrPhone()) + "%";
            customerIds = customerDao.findByNameOrPhoneNumber(nameOrPhone, phone);
        }

        Date dateFrom = filter.getDateFrom();
        if (dateFrom != null) {
            // Only the start date is normalised here. dateTo is used as given, and the presenter
            // has already moved it to the end of its day.
            dateFrom = new DateCalculator(dateFrom).toStartOfDay().getTime();
        }
        Date dateTo = filter.getDateTo();

        if (customerIds != null && customerIds.isEmpty()) {
            logger.debug("No matching customers found");
            matchedPolicies = Collections.emptyList();
        } else {
            List<PurchaseStatus> status;
            // 1: synced only, 2: not yet synced, anything else: all statuses
            if (filter.getStatus() == 1) {
                status = Collections.singletonList(PurchaseStatus.SYNCED);
            } else if (filter.getStatus() == 2) {
                status = Arrays.asList(PurchaseStatus.INCOMPLETE, PurchaseStatus.SYNC_PENDING);
            } else {
                // Every status value is included, so the status condition removes nothing.
                status = Arrays.asList(PurchaseStatus.values());
            }


            // durations below 1 mean any duration
            if (filter.getDuration() < 1) {
                // One of four DAO queries is chosen, depending on whether a customer criterion and
                // a duration criterion are present.
                if (customerIds == null) {
                    matchedPolicies = purchaseDao.filterByStatusAndRange(status,
                            filter.getFieldByDate(),
                            dateFrom,
                            dateTo);
                } else {
                    matchedPolicies = purchaseDao.filterByStatusRangeAndCustomers(status,
                            filter.getFieldByDate(),
                            dateFrom,
                            dateTo,
                            customerIds);
                }
            } else {
                // Durations map to package ids. If no package has the requested duration, nothing
                // can match.
                List<Long> packageIds = packageDao.findIdByDuration(filter.getDuration());
                if (packageIds.isEmpty()) {
                    matchedPolicies = Collections.emptyList();
                } else {
                    if (customerIds == null) {
                        matchedPolicies = purchaseDao.filterByDurationStatusAndRange(packageIds,
                                status,
                                filter.getFieldByDate(),
                                dateFrom,
                                dateTo);
                    } else {
                        matchedPolicies = purchaseDao.filterByDurationStatusRangeAndCustomers(packageIds,
                                status,
                                filter.getFieldByDate(),
                                dateFrom,
                                dateTo,
                                customerIds);
                    }
                }
            }
        }

        int totalCount = matchedPolicies.size();
        logger.debug("Total items " + totalCount);
        // An empty result is reported as an empty list at position 0 with a total of 0.
        if (totalCount == 0) {
            callback.onResult(Collections.<Purchase>emptyList(), 0, 0);
            return;
        }

        // The library helpers clamp the start and size to the total. For example, if 15 items are
        // requested and 12 match, the position is 0 and the load size is 12.
        int position = computeInitialLoadPosition(params, totalCount);
        int loadSize = computeInitialLoadSize(params, position, totalCount);
        List<Purchase> purchases = loadRange(position, loadSize);
        // A null list invalidates this source instead of reporting a partial result.
        if (purchases != null) {
            callback.onResult(purchases, position, totalCount);
        } else {
            invalidate();
        }
    }

    @Override
    public void loadRange(LoadRangeParams params, LoadRangeCallback<Purchase> callback) {
        logger.debug("Load range from " + params.startPosition + " to " + (params.startPosition + params.loadSize));
        List<Purchase> purchases = loadRange(params.startPosition, params.loadSize);
        if (purchases != null) {
            callback.onResult(purchases);
        } else {
            invalidate();
        }
    }

    /**
     * Loads one page of the matched ids. An empty id list returns early without querying.
     */
    private List<Purchase> loadRange(int startPosition, int loadCount) {
        if (matchedPolicies.isEmpty()) {
            return Collections.emptyList();
        }
        List<Purchase> purchases;
        // 1 sorts descending
        if (filter.getSortDirection() == PolicyFilter.SORT_DESCENDING) {
            // The DAO receives the whole matched id list together with the sort column, a limit of
            // loadCount and an offset of startPosition.
            purchases = purchaseDao.findAllByIdDesc(matchedPolicies,
                    filter.getSortBy(),
                    loadCount,
                    startPosition);
        } else {
            purchases = purchaseDao.findAllByIdAsc(matchedPolicies,
                    filter.getSortBy(),
                    loadCount,
                    startPosition);
        }
        // Buyer and gift receiver ids are collected into one list so that a single query loads
        // every customer for the page.
        List<Long> customerIds = new ArrayList<>();
        for (Purchase purchase : purchases) {
            if (purchase.getCustomerId() != null) {
                customerIds.add(purchase.getCustomerId());
            }
            if (purchase.getGiftReceiverId() != null) {
                customerIds.add(purchase.getGiftReceiverId());
            }
        }
        Timber.d("Load customers in %s", customerIds);
        List<Customer> customers = customerDao.findAllById(customerIds);
        for (Purchase p : purchases) {
            // Package details are loaded with a separate query for each purchase.
            p.setPackageDetails(packageDao.findOne(p.getPackageId()));
            if (p.getCustomerId() != null) {
                p.setCustomer(findCustomer(p.getCustomerId(), customers));
            }
            if (p.getGiftReceiverId() != null) {
                Timber.d("Load gift receiver with id %s", p.getGiftReceiverId());
                p.setGiftReceiver(findCustomer(p.getGiftReceiverId(), customers));
            }
        }
        return purchases;
    }

    /**
     * Scans the page's customers linearly and returns null when the id is absent. Callers check
     * for a null id first, because the parameter is a primitive long.
     */
    private static Customer findCustomer(long id, List<Customer> customers) {
        for (Customer customer : customers) {
            if (customer.getId() == id) {
                return customer;
            }
        }
        Timber.d("Customer not found in %s", customers);
        return null;
    }
}
