/*
 * Fills the fragment's view fields by looking up each layout id in the inflated root and casting
 * the result to the field's type, and nulls those fields again in unbind. The fragment's
 * ButterKnife.bind(this, view) call is what uses this class. The sync button is not listed because
 * the fragment builds it in code.
 */
package com.obdetor.fearless.ghana.followUp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class FollowUpDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That null is how a second unbind is detected.
   */
  private FollowUpDetailsFragment target;

  /**
   * Every lookup is required: findRequiredViewAsType fails with an error naming the quoted field
   * when the id is absent from the layout or the view has another type. The fields are
   * package-visible so they can be assigned from here.
   */
  public FollowUpDetailsFragment_ViewBinding(FollowUpDetailsFragment target, View source) {
    this.target = target;

    target.iconView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_image_view, "field 'iconView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_name_view, "field 'nameView'", TextView.class);
    target.statusDateView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_status_date_view, "field 'statusDateView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_phone_view, "field 'phoneView'", TextView.class);
    target.messageButton = Utils.findRequiredViewAsType(source, R.id.follow_up_details_send_message_btn, "field 'messageButton'", ImageButton.class);
    target.callButton = Utils.findRequiredViewAsType(source, R.id.follow_up_details_call_btn, "field 'callButton'", ImageButton.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_status_view, "field 'statusView'", TextView.class);
    target.dueDateView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_due_date_view, "field 'dueDateView'", TextView.class);
    target.targetView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_target_view, "field 'targetView'", TextView.class);
    target.completedDateView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_completed_date_view, "field 'completedDateView'", TextView.class);
    target.createdDateView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_created_date_view, "field 'createdDateView'", TextView.class);
    target.syncStatusView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_sync_status, "field 'syncStatusView'", TextView.class);
    target.locationView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_location, "field 'locationView'", TextView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.follow_up_details_comment, "field 'commentView'", TextView.class);
  }

  @Override
  public void unbind() {
    FollowUpDetailsFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to views from this layout.
    target.iconView = null;
    target.nameView = null;
    target.statusDateView = null;
    target.phoneView = null;
    target.messageButton = null;
    target.callButton = null;
    target.statusView = null;
    target.dueDateView = null;
    target.targetView = null;
    target.completedDateView = null;
    target.createdDateView = null;
    target.syncStatusView = null;
    target.locationView = null;
    target.commentView = null;
  }
}
