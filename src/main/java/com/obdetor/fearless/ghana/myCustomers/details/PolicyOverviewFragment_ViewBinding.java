/*
 * Connects a PolicyOverviewFragment to its layout: the constructor looks up fifteen views in the
 * given root by resource id and stores each in a field of the fragment, and unbind later sets
 * those same fields to null. The object holds the fragment from construction until unbind. Unbind
 * can run only once, since a second call finds the target already cleared and throws.
 */
package com.obdetor.fearless.ghana.myCustomers.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class PolicyOverviewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets it to null to mark the bindings as cleared.
   */
  private PolicyOverviewFragment target;

  public PolicyOverviewFragment_ViewBinding(PolicyOverviewFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist in source and to be of the given class, and fails
    // otherwise with a message naming the field, so the layout must carry every id below.
    target.policyStatusView = Utils.findRequiredViewAsType(source, R.id.policy_status_view, "field 'policyStatusView'", TextView.class);
    // The profile picture is the only ImageView; every other binding here is a TextView.
    target.profileView = Utils.findRequiredViewAsType(source, R.id.customer_image_view, "field 'profileView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.customer_overview_name, "field 'nameView'", TextView.class);
    target.packageView = Utils.findRequiredViewAsType(source, R.id.customer_overview_package_name, "field 'packageView'", TextView.class);
    target.familyCountView = Utils.findRequiredViewAsType(source, R.id.customer_overview_family_members_count, "field 'familyCountView'", TextView.class);
    target.headerPremiumView = Utils.findRequiredViewAsType(source, R.id.customer_overview_total_cost, "field 'headerPremiumView'", TextView.class);
    target.premiumView = Utils.findRequiredViewAsType(source, R.id.policy_premium_view, "field 'premiumView'", TextView.class);
    target.totalPaymentsView = Utils.findRequiredViewAsType(source, R.id.policy_total_payments_view, "field 'totalPaymentsView'", TextView.class);
    target.startDateView = Utils.findRequiredViewAsType(source, R.id.policy_start_date_view, "field 'startDateView'", TextView.class);
    target.endDateView = Utils.findRequiredViewAsType(source, R.id.policy_end_date_view, "field 'endDateView'", TextView.class);
    target.lastSyncedView = Utils.findRequiredViewAsType(source, R.id.purchase_details_last_synced, "field 'lastSyncedView'", TextView.class);
    target.policyNumberView = Utils.findRequiredViewAsType(source, R.id.policy_policy_number_view, "field 'policyNumberView'", TextView.class);
    target.renewedOnView = Utils.findRequiredViewAsType(source, R.id.policy_renewed_on_view, "field 'renewedOnView'", TextView.class);
    target.extendedOnView = Utils.findRequiredViewAsType(source, R.id.policy_extended_on_view, "field 'extendedOnView'", TextView.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.policy_details_location, "field 'locationView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied locally and the field cleared before the views are released, so a
    // repeated call hits the check and throws instead of running twice.
    PolicyOverviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the views be collected while the fragment object lives on; the
    // fields must be bound again before any further use.
    target.policyStatusView = null;
    target.profileView = null;
    target.nameView = null;
    target.packageView = null;
    target.familyCountView = null;
    target.headerPremiumView = null;
    target.premiumView = null;
    target.totalPaymentsView = null;
    target.startDateView = null;
    target.endDateView = null;
    target.lastSyncedView = null;
    target.policyNumberView = null;
    target.renewedOnView = null;
    target.extendedOnView = null;
    target.locationView = null;
  }
}
