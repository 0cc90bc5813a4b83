/*
 * Supplies the three tabs of a policy's details screen: overview, family members and cover
 * periods. Each tab is a fresh fragment built for the same policy id, and titles are taken by
 * position from the given array.
 */
package com.obdetor.fearless.ghana.myCustomers.details;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obdetor.fearless.ghana.myCustomers.details.family.FamilyMembersFragment;
import com.obdetor.fearless.ghana.myCustomers.details.periods.CoverPeriodsFragment;

import java.util.Arrays;

public class ScreensPagerAdapter extends FragmentStatePagerAdapter {
    private final long policyId;
    private final String[] titles;

    public ScreensPagerAdapter(FragmentManager fm, long policyId, String[] titles) {
        super(fm);
        this.policyId = policyId;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions must stay in step with getCount; any index outside 0 to 2 throws.
        switch (position) {
            case 0:
                return PolicyOverviewFragment.newInstance(policyId);
            case 1:
                return FamilyMembersFragment.newInstance(policyId);
            case 2:
                return CoverPeriodsFragment.newInstance(policyId);
            default:
                throw new IllegalArgumentException("No fragment registered for " + position);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least three entries, because a shorter array makes the missing tabs
        // throw here.
        if (position >= titles.length) {
            throw new IllegalArgumentException("Position " + position + " not found in " + Arrays.toString(titles));
        }
        return titles[position];
    }

    @Override
    public int getCount() {
        return 3;
    }
}
