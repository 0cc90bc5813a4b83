/*
 * Assigns TermsFragment's three button fields from the inflated layout, and sets them back to null
 * on unbind.
 */
package com.obdetor.fearless.ghana.salesFlow;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class TermsFragment_ViewBinding implements Unbinder {
  private TermsFragment target;

  public TermsFragment_ViewBinding(TermsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a Button, and the
    // quoted text names the field in that error.
    target.proceedButton = Utils.findRequiredViewAsType(source, R.id.terms_btn_proceed, "field 'proceedButton'", Button.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.terms_btn_no, "field 'cancelButton'", Button.class);
    target.leadsButton = Utils.findRequiredViewAsType(source, R.id.terms_add_to_leads, "field 'leadsButton'", Button.class);
  }

  @Override
  public void unbind() {
    TermsFragment target = this.target;
    // A second unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.proceedButton = null;
    target.cancelButton = null;
    target.leadsButton = null;
  }
}
