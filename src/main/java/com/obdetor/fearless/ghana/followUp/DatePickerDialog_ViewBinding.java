/*
 * Binds the five view fields of DatePickerDialog: the constructor looks each view up by id in the
 * inflated layout, and findRequiredViewAsType throws if a view is missing or has another type.
 * unbind nulls those fields and the stored target.
 */
package com.obdetor.fearless.ghana.followUp;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class DatePickerDialog_ViewBinding implements Unbinder {
  private DatePickerDialog target;

  /**
   * Assigns the fields immediately, so they are usable as soon as ButterKnife.bind returns.
   */
  public DatePickerDialog_ViewBinding(DatePickerDialog target, View source) {
    this.target = target;

    target.radio1Day = Utils.findRequiredViewAsType(source, R.id.dialog_date_radio_1_day, "field 'radio1Day'", RadioButton.class);
    target.radio3Days = Utils.findRequiredViewAsType(source, R.id.dialog_date_radio_3_days, "field 'radio3Days'", RadioButton.class);
    target.radio1Week = Utils.findRequiredViewAsType(source, R.id.dialog_date_radio_1_week, "field 'radio1Week'", RadioButton.class);
    target.dateInput = Utils.findRequiredViewAsType(source, R.id.dialog_date_input, "field 'dateInput'", EditText.class);
    target.timeInput = Utils.findRequiredViewAsType(source, R.id.dialog_date_time_input, "field 'timeInput'", EditText.class);
  }

  @Override
  public void unbind() {
    DatePickerDialog target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio1Day = null;
    target.radio3Days = null;
    target.radio1Week = null;
    target.dateInput = null;
    target.timeInput = null;
  }
}
