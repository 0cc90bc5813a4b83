/*
 * Links GiftReceiverViewHolder's four row views to the item layout and clears them again. The
 * constructor looks up each view by id and type, and unbind may run only once.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class GiftReceiverViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which marks the bindings as cleared.
     */
    private GiftReceiverViewHolder target;

    public GiftReceiverViewHolder_ViewBinding(GiftReceiverViewHolder target, View source) {
        this.target = target;

        target.iconView = Utils.findRequiredViewAsType(source, R.id.item_family_details_image_view, "field 'iconView'", ImageView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.item_family_member_name_text_view, "field 'nameView'", TextView.class);
        // The phone number text goes into the view whose id is item_family_member_cost.
        target.phoneNumberView = Utils.findRequiredViewAsType(source, R.id.item_family_member_cost, "field 'phoneNumberView'", TextView.class);
        target.deleteButton = Utils.findRequiredViewAsType(source, R.id.item_family_member_remove_btn, "field 'deleteButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        GiftReceiverViewHolder target = this.target;
        // Calling unbind again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so any repeated call fails on the check above.
        this.target = null;

        target.iconView = null;
        target.nameView = null;
        target.phoneNumberView = null;
        target.deleteButton = null;
    }
}
