/*
 * ButterKnife binding for CustomerViewHolder. The constructor, reached through ButterKnife.bind,
 * looks up each annotated view by its id and stores it in the holder's matching field. unbind
 * clears all of those fields again.
 */
package com.obdetor.fearless.ghana.myCustomers.details;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class CustomerViewHolder_ViewBinding implements Unbinder {
  private CustomerViewHolder target;

  public CustomerViewHolder_ViewBinding(CustomerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing from the layout or has the wrong type,
    // and the error message names the field.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.customer_view_title, "field 'titleView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.customer_view_name, "field 'nameView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.customer_view_phone, "field 'phoneView'", TextView.class);
    target.sendMsgButton = Utils.findRequiredViewAsType(source, R.id.customer_view_send_message, "field 'sendMsgButton'", ImageButton.class);
    target.callUserButton = Utils.findRequiredViewAsType(source, R.id.customer_view_call, "field 'callUserButton'", ImageButton.class);
    target.ageView = Utils.findRequiredViewAsType(source, R.id.customer_view_age, "field 'ageView'", TextView.class);
    target.genderView = Utils.findRequiredViewAsType(source, R.id.customer_view_gender, "field 'genderView'", TextView.class);
    target.verifiedView = Utils.findRequiredViewAsType(source, R.id.customer_verified_status, "field 'verifiedView'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerViewHolder target = this.target;
    // A second unbind fails, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the holder still exists.
    target.titleView = null;
    target.nameView = null;
    target.phoneView = null;
    target.sendMsgButton = null;
    target.callUserButton = null;
    target.ageView = null;
    target.genderView = null;
    target.verifiedView = null;
  }
}
