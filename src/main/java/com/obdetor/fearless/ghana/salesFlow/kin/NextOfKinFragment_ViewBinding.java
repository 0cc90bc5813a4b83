/*
 * Binds NextOfKinFragment's view fields to the views of a given layout and clears them again. The
 * constructor looks up each view by id and requires it to exist with the stated type. unbind sets
 * every field back to null and can run only once per binding.
 */
package com.obdetor.fearless.ghana.salesFlow.kin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class NextOfKinFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are set. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private NextOfKinFragment target;

  /**
   * findRequiredViewAsType throws an exception naming the field when an id is missing or its view
   * has another type. A layout without any one of these sixteen ids therefore cannot be bound.
   */
  public NextOfKinFragment_ViewBinding(NextOfKinFragment target, View source) {
    this.target = target;

    target.sendButton = Utils.findRequiredViewAsType(source, R.id.summary_btn_submit, "field 'sendButton'", Button.class);
    target.durationView = Utils.findRequiredViewAsType(source, R.id.summary_duration, "field 'durationView'", TextView.class);
    target.endDateView = Utils.findRequiredViewAsType(source, R.id.summary_end_date, "field 'endDateView'", TextView.class);
    target.familyView = Utils.findRequiredViewAsType(source, R.id.summary_family_members, "field 'familyView'", TextView.class);
    target.totalCostView = Utils.findRequiredViewAsType(source, R.id.summary_total_cost, "field 'totalCostView'", TextView.class);
    target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.summary_next_of_kin_first_name, "field 'firstNameInput'", EditText.class);
    target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.summary_next_of_kin_last_name, "field 'lastNameInput'", EditText.class);
    target.ageInput = Utils.findRequiredViewAsType(source, R.id.summary_next_of_kin_age, "field 'ageInput'", EditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.summary_next_of_kin_phone, "field 'phoneInput'", EditText.class);
    target.relationshipInput = Utils.findRequiredViewAsType(source, R.id.summary_next_of_kin_relationship, "field 'relationshipInput'", Spinner.class);
    target.paymentInput = Utils.findRequiredViewAsType(source, R.id.summary_input_payment, "field 'paymentInput'", EditText.class);
    target.confirmCheckBox = Utils.findRequiredViewAsType(source, R.id.summary_confirm_check_box, "field 'confirmCheckBox'", CheckBox.class);
    target.addToLeadsBtn = Utils.findRequiredViewAsType(source, R.id.sales_flow_btn_add_to_leads, "field 'addToLeadsBtn'", Button.class);
    target.locationInput = Utils.findRequiredViewAsType(source, R.id.summary_location_input, "field 'locationInput'", EditText.class);
    target.flyerNumberInput = Utils.findRequiredViewAsType(source, R.id.summary_flyer_number_input, "field 'flyerNumberInput'", EditText.class);
    target.customerReferral = Utils.findRequiredViewAsType(source, R.id.summary_customer_referral_checkbox, "field 'customerReferral'", CheckBox.class);
  }

  @Override
  public void unbind() {
    NextOfKinFragment target = this.target;
    // A second call throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first marks this binding as used before the fields are reset.
    this.target = null;

    // After this, the fragment holds no references to these views, and fragment code that reads
    // these fields gets null.
    target.sendButton = null;
    target.durationView = null;
    target.endDateView = null;
    target.familyView = null;
    target.totalCostView = null;
    target.firstNameInput = null;
    target.lastNameInput = null;
    target.ageInput = null;
    target.phoneInput = null;
    target.relationshipInput = null;
    target.paymentInput = null;
    target.confirmCheckBox = null;
    target.addToLeadsBtn = null;
    target.locationInput = null;
    target.flyerNumberInput = null;
    target.customerReferral = null;
  }
}
