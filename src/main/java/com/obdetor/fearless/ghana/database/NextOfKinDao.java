/*
 * Declares NextOfKin storage: insert, fetch the first record for a purchase id, and delete by
 * policy id.
 */
package com.obdetor.fearless.ghana.database;

import com.obdetor.fearless.ghana.models.NextOfKin;

public interface NextOfKinDao {
    long insert(NextOfKin nextOfKin);

    NextOfKin findFirstByPurchaseId(long purchaseId);

    void deleteByPolicyId(long policyId);

}
