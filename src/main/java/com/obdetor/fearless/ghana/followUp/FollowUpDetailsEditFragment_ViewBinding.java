/*
 * Binds the nine view fields of FollowUpDetailsEditFragment to views looked up by id in the
 * inflated layout. findRequiredViewAsType throws if a view is missing or is not of the expected
 * type, so a layout change that drops or renames one of these ids fails at bind time and not later
 * when the field is used. unbind clears every field and the stored target, leaving the fragment
 * with null references. Bind and unbind must happen once each, in that order, because a second
 * unbind throws.
 */
package com.obdetor.fearless.ghana.followUp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class FollowUpDetailsEditFragment_ViewBinding implements Unbinder {
  private FollowUpDetailsEditFragment target;

  /**
   * All assignments happen in the constructor, so the fields are ready before wireUpInputs runs in
   * onCreateView.
   */
  public FollowUpDetailsEditFragment_ViewBinding(FollowUpDetailsEditFragment target, View source) {
    this.target = target;

    target.nameInput = Utils.findRequiredViewAsType(source, R.id.follow_up_name_input, "field 'nameInput'", EditText.class);
    target.phoneInput = Utils.findRequiredViewAsType(source, R.id.follow_up_phone_input, "field 'phoneInput'", EditText.class);
    target.commentInput = Utils.findRequiredViewAsType(source, R.id.follow_up_comment_input, "field 'commentInput'", EditText.class);
    target.dueDateButton = Utils.findRequiredViewAsType(source, R.id.follow_up_date_btn, "field 'dueDateButton'", Button.class);
    target.personalRadio = Utils.findRequiredViewAsType(source, R.id.follow_up_personal_radio, "field 'personalRadio'", RadioButton.class);
    target.callCenterRadio = Utils.findRequiredViewAsType(source, R.id.follow_up_call_center_radio, "field 'callCenterRadio'", RadioButton.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.follow_up_save_button, "field 'saveButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.follow_up_cancel_btn, "field 'cancelButton'", Button.class);
    target.locationInput = Utils.findRequiredViewAsType(source, R.id.follow_up_location_input, "field 'locationInput'", EditText.class);
  }

  @Override
  public void unbind() {
    FollowUpDetailsEditFragment target = this.target;
    // Clearing the target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameInput = null;
    target.phoneInput = null;
    target.commentInput = null;
    target.dueDateButton = null;
    target.personalRadio = null;
    target.callCenterRadio = null;
    target.saveButton = null;
    target.cancelButton = null;
    target.locationInput = null;
  }
}
