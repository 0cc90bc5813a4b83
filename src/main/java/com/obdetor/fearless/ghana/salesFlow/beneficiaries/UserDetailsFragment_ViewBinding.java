/*
 * Fills UserDetailsFragment's view fields by looking up each id in the source view and casting the
 * result to the field's type, and clears those fields again on unbind. Utils.findRequiredView and
 * findRequiredViewAsType fail when a view is missing or has the wrong type, using the quoted field
 * name to identify it. The constructor does the binding, and unbind may run only once, because
 * target is cleared on the first call.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class UserDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings are already cleared.
   */
  private UserDetailsFragment target;

  public UserDetailsFragment_ViewBinding(UserDetailsFragment target, View source) {
    this.target = target;

    // Each id must exist in the layout and match the named class. familyEmptyView and
    // giftReceiverDetailsContainer are bound as plain View, with no type check.
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.user_details_first_name, "field 'firstNameInput'", EditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.user_details_last_name, "field 'lastNameInput'", EditText.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.user_details_phone, "field 'mobileView'", EditText.class);
    target.ageView = Utils.findRequiredViewAsType(source, R.id.user_details_age, "field 'ageView'", EditText.class);
    target.maleView = Utils.findRequiredViewAsType(source, R.id.user_details_male_radio, "field 'maleView'", RadioButton.class);
    target.femaleView = Utils.findRequiredViewAsType(source, R.id.user_details_female_radio, "field 'femaleView'", RadioButton.class);
    target.addFamilyButton = Utils.findRequiredViewAsType(source, R.id.user_details_add_family_btn, "field 'addFamilyButton'", Button.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.user_details_submit_btn, "field 'submitBtn'", Button.class);
    target.totalView = Utils.findRequiredViewAsType(source, R.id.user_details_total, "field 'totalView'", TextView.class);
    target.familyListView = Utils.findRequiredViewAsType(source, R.id.user_details_family_members_list, "field 'familyListView'", ListView.class);
    target.familyEmptyView = Utils.findRequiredView(source, R.id.user_details_no_family_view, "field 'familyEmptyView'");
    target.objectionButton = Utils.findRequiredViewAsType(source, R.id.user_details_btn_no, "field 'objectionButton'", Button.class);
    target.addToLeadsButton = Utils.findRequiredViewAsType(source, R.id.user_details_add_to_leads, "field 'addToLeadsButton'", Button.class);
    target.addGiftReceiverBtn = Utils.findRequiredViewAsType(source, R.id.user_details_gift_receiver_btn, "field 'addGiftReceiverBtn'", Button.class);
    target.giftReceiverDetailsContainer = Utils.findRequiredView(source, R.id.user_details_gift_receiver_details, "field 'giftReceiverDetailsContainer'");
  }

  @Override
  public void unbind() {
    UserDetailsFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    // Nulling every field drops the fragment's references to the unbound views.
    target.firstNameInput = null;
    target.lastNameInput = null;
    target.mobileView = null;
    target.ageView = null;
    target.maleView = null;
    target.femaleView = null;
    target.addFamilyButton = null;
    target.submitBtn = null;
    target.totalView = null;
    target.familyListView = null;
    target.familyEmptyView = null;
    target.objectionButton = null;
    target.addToLeadsButton = null;
    target.addGiftReceiverBtn = null;
    target.giftReceiverDetailsContainer = null;
  }
}
