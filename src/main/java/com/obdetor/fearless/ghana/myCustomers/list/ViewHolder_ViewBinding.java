/*
 * Connects the five views of a list row holder to their layout ids and later clears them. The
 * constructor finds each view under the given source view with ButterKnife's required-view lookup,
 * which fails if an id is missing or the view has the wrong type. unbind drops the holder
 * reference and nulls each of the five fields.
 */
package com.obdetor.fearless.ghana.myCustomers.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  public ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.purchase_item_user_name, "field 'titleView'", TextView.class);
    target.descView = Utils.findRequiredViewAsType(source, R.id.purchase_item_overview_desc, "field 'descView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.purchase_item_image_view, "field 'imageView'", ImageView.class);
    target.syncStatusView = Utils.findRequiredViewAsType(source, R.id.purchase_item_sync_pending, "field 'syncStatusView'", ImageView.class);
    target.policyStatusView = Utils.findRequiredViewAsType(source, R.id.purchase_item_activation_date, "field 'policyStatusView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.descView = null;
    target.imageView = null;
    target.syncStatusView = null;
    target.policyStatusView = null;
  }
}
