/*
 * Assigns a CoverPeriodsAdapter.ViewHolder's four TextView fields from the row view and sets them
 * back to null on unbind. Each lookup throws an exception that names the field if the ID is
 * missing from the layout or the view is not a TextView. unbind clears target first, so a second
 * call throws IllegalStateException instead of clearing twice.
 */
package com.obdetor.fearless.ghana.myCustomers.details.periods;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class CoverPeriodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoverPeriodsAdapter.ViewHolder target;

  public CoverPeriodsAdapter$ViewHolder_ViewBinding(CoverPeriodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These assignments reach the ViewHolder's package-private fields directly, so the field names
    // and IDs here must match the BindView annotations on those fields.
    target.descriptionView = Utils.findRequiredViewAsType(source, R.id.cover_period_description_view, "field 'descriptionView'", TextView.class);
    target.amountView = Utils.findRequiredViewAsType(source, R.id.cover_period_amount_view, "field 'amountView'", TextView.class);
    target.dateRangeView = Utils.findRequiredViewAsType(source, R.id.cover_period_date_range_view, "field 'dateRangeView'", TextView.class);
    target.createdOnView = Utils.findRequiredViewAsType(source, R.id.cover_period_creation_date, "field 'createdOnView'", TextView.class);
  }

  @Override
  public void unbind() {
    CoverPeriodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.descriptionView = null;
    target.amountView = null;
    target.dateRangeView = null;
    target.createdOnView = null;
  }
}
