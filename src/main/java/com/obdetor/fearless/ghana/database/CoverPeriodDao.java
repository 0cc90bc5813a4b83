package com.obdetor.fearless.ghana.database;

import com.obdetor.fearless.ghana.models.CoverPeriod;

import java.util.List;

public interface CoverPeriodDao {
    long insert(CoverPeriod coverPeriod);

    void update(CoverPeriod coverPeriod);

    void deleteByPolicyId(long policy_id);

    List<CoverPeriod> findByPolicyId(long policy_id);

    /**
     * Same filter as findByPolicyId, but only ids, in the same startDate-descending order.
     */
    List<Long> getIdsByPolicyId(long policy_id);
}
