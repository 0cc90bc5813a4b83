/*
 * Connects CoverPeriodsFragment's recyclerView and emptyView fields to views in its inflated
 * layout and sets them back to null on unbind. A missing ID makes the lookup throw an exception
 * that names the field. A second unbind throws IllegalStateException because target is already
 * null.
 */
package com.obdetor.fearless.ghana.myCustomers.details.periods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class CoverPeriodsFragment_ViewBinding implements Unbinder {
  private CoverPeriodsFragment target;

  public CoverPeriodsFragment_ViewBinding(CoverPeriodsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.cover_periods_list_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.cover_periods_empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    CoverPeriodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
  }
}
