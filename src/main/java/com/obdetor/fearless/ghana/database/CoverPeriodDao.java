/*
 * Declares the storage operations for cover periods, keyed by policy id, including an insert that
 * returns the new row id.
 */
package com.obdetor.fearless.ghana.database;

import com.obdetor.fearless.ghana.models.CoverPeriod;

import java.util.List;

public interface CoverPeriodDao {
    long insert(CoverPeriod coverPeriod);

    void update(CoverPeriod coverPeriod);

    void deleteByPolicyId(long policyId);

    List<CoverPeriod> findByPolicyId(long policyId);

    List<Long> getIdsByPolicyId(long policyId);
}
