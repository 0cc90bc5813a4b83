/*
 * Binds the renewal screen's eleven views from the inflated layout onto RenewCoverFragment's
 * fields, and clears them again. The constructor uses ButterKnife's required lookup, which fails
 * with the quoted field name when an id is absent or the view has the wrong type. The empty family
 * view is looked up as a plain View, since its field has no narrower type. unbind nulls the target
 * reference first, then each field, and throws if it is called twice.
 */
package com.obdetor.fearless.ghana.myCustomers.renew;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class RenewCoverFragment_ViewBinding implements Unbinder {
  private RenewCoverFragment target;

  /**
   * source is the view inflated in the fragment's onCreateView, and each id below must be present
   * in that layout.
   */
  public RenewCoverFragment_ViewBinding(RenewCoverFragment target, View source) {
    this.target = target;

    target.packageListView = Utils.findRequiredViewAsType(source, R.id.renew_cover_packages_list_view, "field 'packageListView'", ListView.class);
    target.familyListView = Utils.findRequiredViewAsType(source, R.id.renew_cover_family_list, "field 'familyListView'", ListView.class);
    target.emptyFamilyView = Utils.findRequiredView(source, R.id.renew_cover_empty_family_view, "field 'emptyFamilyView'");
    target.priceView = Utils.findRequiredViewAsType(source, R.id.renew_cover_price_view, "field 'priceView'", TextView.class);
    target.familyCostView = Utils.findRequiredViewAsType(source, R.id.renew_cover_family_members_cost_view, "field 'familyCostView'", TextView.class);
    target.totalCostView = Utils.findRequiredViewAsType(source, R.id.renew_cover_total_text_view, "field 'totalCostView'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.renew_cover_submit_btn, "field 'submitButton'", Button.class);
    target.amountInputView = Utils.findRequiredViewAsType(source, R.id.renew_cover_input_payment, "field 'amountInputView'", EditText.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.renew_cover_confirm_check_box, "field 'checkBox'", CheckBox.class);
    target.addFamilyButton = Utils.findRequiredViewAsType(source, R.id.renew_cover_add_family_btn, "field 'addFamilyButton'", Button.class);
    target.flyerNumberInput = Utils.findRequiredViewAsType(source, R.id.renew_cover_flyer_number_input, "field 'flyerNumberInput'", EditText.class);
  }

  @Override
  public void unbind() {
    RenewCoverFragment target = this.target;
    // A null target means this binding has already been cleared. Clearing the fields lets the
    // fragment drop its references to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.packageListView = null;
    target.familyListView = null;
    target.emptyFamilyView = null;
    target.priceView = null;
    target.familyCostView = null;
    target.totalCostView = null;
    target.submitButton = null;
    target.amountInputView = null;
    target.checkBox = null;
    target.addFamilyButton = null;
    target.flyerNumberInput = null;
  }
}
