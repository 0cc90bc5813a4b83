/*
 * ButterKnife binding that assigns the fragment's three views by id when it is constructed and
 * sets them back to null on unbind.
 */
package com.obdetor.fearless.ghana.importation.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class PoliciesSearchFragment_ViewBinding implements Unbinder {
  private PoliciesSearchFragment target;

  public PoliciesSearchFragment_ViewBinding(PoliciesSearchFragment target, View source) {
    this.target = target;

    // findRequiredView fails at bind time if the layout lacks the id; the field name appears in
    // the error message.
    target.emptyView = Utils.findRequiredView(source, R.id.remote_policies_empty_view, "field 'emptyView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.remote_policies_list_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.remote_policies_loading_view, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PoliciesSearchFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.recyclerView = null;
    target.progressBar = null;
  }
}
