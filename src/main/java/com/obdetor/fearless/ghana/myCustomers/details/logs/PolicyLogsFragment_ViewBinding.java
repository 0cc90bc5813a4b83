/*
 * Connects PolicyLogsFragment's recyclerView and emptyView fields to views in its inflated layout,
 * and sets them back to null on unbind. A missing ID makes the lookup throw an exception that
 * names the field. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.obdetor.fearless.ghana.myCustomers.details.logs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class PolicyLogsFragment_ViewBinding implements Unbinder {
  private PolicyLogsFragment target;

  public PolicyLogsFragment_ViewBinding(PolicyLogsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.policy_logs_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.policy_logs_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    PolicyLogsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
