package com.obdetor.fearless.ghana.myCustomers.extend;

import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.Purchase;

import java.util.List;

/**
 * A policy row together with its family members.
 */
public class PolicyAndFamily {
    public Purchase purchase;
    public List<FamilyMember> familyMembers;
}
