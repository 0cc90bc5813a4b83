/*
 * Declares FamilyMember storage: insert, single delete, bulk delete by purchase id, and reads by
 * purchase id as LiveData or a plain List.
 */
package com.obdetor.fearless.ghana.database;

import android.arch.lifecycle.LiveData;

import com.obdetor.fearless.ghana.models.FamilyMember;

import java.util.List;

public interface FamilyMemberDao {
    long insert(FamilyMember member);

    int delete(FamilyMember member);

    void deleteByPolicyId(long policyId);

    LiveData<List<FamilyMember>> findByPurchase(Long purchaseId);
    List<FamilyMember> loadListByPurchaseId(Long purchaseId);

}
