/*
 * Connects a FamilyMembersFragment to its layout. The constructor finds seven views in the given
 * root by id and stores them in the fragment's fields, and unbind sets them back to null once,
 * throwing if called again.
 */
package com.obdetor.fearless.ghana.myCustomers.details.family;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class FamilyMembersFragment_ViewBinding implements Unbinder {
  private FamilyMembersFragment target;

  public FamilyMembersFragment_ViewBinding(FamilyMembersFragment target, View source) {
    this.target = target;

    target.kinNameView = Utils.findRequiredViewAsType(source, R.id.customer_overview_kin_name, "field 'kinNameView'", TextView.class);
    target.kinAgeView = Utils.findRequiredViewAsType(source, R.id.customer_overview_kin_age, "field 'kinAgeView'", TextView.class);
    target.kinRelationshipView = Utils.findRequiredViewAsType(source, R.id.customer_overview_kin_relationship, "field 'kinRelationshipView'", TextView.class);
    target.kinPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.customer_overview_kin_phone, "field 'kinPhoneNumberView'", TextView.class);
    // The list must be a ListView and the four kin fields must be TextViews. The empty view and
    // the gift giver card are bound as plain Views, so any view type works for them.
    target.familyListView = Utils.findRequiredViewAsType(source, R.id.customer_overview_family_list, "field 'familyListView'", ListView.class);
    target.familyEmptyView = Utils.findRequiredView(source, R.id.customer_overview_empty_view, "field 'familyEmptyView'");
    target.giftGiverView = Utils.findRequiredView(source, R.id.gift_giver_overview, "field 'giftGiverView'");
  }

  @Override
  public void unbind() {
    FamilyMembersFragment target = this.target;
    // target is nulled before the fields, so this check makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kinNameView = null;
    target.kinAgeView = null;
    target.kinRelationshipView = null;
    target.kinPhoneNumberView = null;
    target.familyListView = null;
    target.familyEmptyView = null;
    target.giftGiverView = null;
  }
}
