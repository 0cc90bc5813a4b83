/*
 * Declares purchase storage: insert, update and delete, lookups by id or external id, counts, and
 * filters that return purchase ids. The findAllById methods take such id lists and load them as a
 * sorted page. The string constants are SQL fragments whose named parameters must be bound by the
 * query that embeds them.
 */
package com.obdetor.fearless.ghana.database;

import io.reactivex.Maybe;

import com.obdetor.fearless.ghana.models.PolicySyncStatus;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.models.PurchaseStatus;
import com.obdetor.fearless.ghana.myCustomers.extend.PolicyAndFamily;

import java.util.Date;
import java.util.List;

public interface PurchaseDao {

    String BY_ID_QUERY = "SELECT * FROM Purchase WHERE id = :id";

     /**
      * Picks the date column by code: 1 means activatedOn, 2 means endDate, and any other value
      * means created_at.
      */
     String DYNAMIC_DATE_FILTER = "CASE :filterColumn WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END";

     /**
      * A null :fromDate makes the CASE yield 1, so the bound is skipped; with filterColumn 2 and a
      * set fromDate it becomes endDate >= :fromDate.
      */
     String DYNAMIC_FROM_DATE_FILTER = "CASE WHEN :fromDate IS NULL THEN 1 "+ "ELSE "+DYNAMIC_DATE_FILTER+"  >= :fromDate END";

     /**
      * The upper bound is exclusive, so rows dated exactly at endDate are left out.
      */
     String DYNAMIC_END_DATE_FILTER = "CASE WHEN :endDate IS NULL THEN 1 "+ "ELSE "+DYNAMIC_DATE_FILTER+"  < :endDate END";

     /**
      * Uses the same column codes as the date filter; limit 20 with offset 40 returns the third
      * page of twenty.
      */
     String DYNAMIC_SORT_DESC_AND_RANGE = "CASE :sortColumn WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END DESC LIMIT :limit OFFSET :offset";
     String DYNAMIC_SORT_ASC_AND_RANGE = "CASE :sortColumn WHEN 1 THEN activatedOn WHEN 2 THEN endDate ELSE created_at END ASC LIMIT :limit OFFSET :offset";

    Long insert(Purchase purchase);

    void update(Purchase purchase);

    void delete(Purchase purchase);

    Maybe<List<Purchase>> listAll();

    Purchase findById(long id);

    Purchase findByExternalId(long externalId);

    List<PolicySyncStatus> getAllNotSynced();

    List<Purchase> findAllByIdAsc(List<Long> ids, int sortColumn, int limit, int offset);

    List<Purchase> findAllByIdDesc(List<Long> ids, int sortColumn, int limit, int offset);

    List<Long> filterByStatusRangeAndCustomers(List<PurchaseStatus> statuses, int filterColumn, Date startDate, Date endDate, List<Long> customerIds);

    List<Long> filterByDurationStatusRangeAndCustomers(List<Long> durationIds, List<PurchaseStatus> statuses, int filterColumn, Date startDate, Date endDate, List<Long> customerIds);


    List<Long> filterByStatusAndRange(List<PurchaseStatus> statuses, int filterColumn, Date startDate, Date endDate);

    List<Long> filterByDurationStatusAndRange(List<Long> durationIds, List<PurchaseStatus> statuses, int filterColumn, Date startDate, Date endDate);

    int countByCustomerId(long customerId);

    int countByPolicyNumber(String policyNumber);

    int countByStartDateAfter(Date startDate);

    Maybe<PolicyAndFamily> fetchPolicyWithFamily(long purchaseId);

}
