/*
 * Shows one gift receiver as a RecyclerView row with a name icon, the name, the phone number and a
 * delete button. onBind fills the row and wires its clicks. A tap on delete is passed to the
 * ActionListener as onDelete, and a tap on the rest of the row as onEdit, both with the bound
 * Customer.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.util.UIUtils;

public class GiftReceiverViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_family_details_image_view)
    ImageView iconView;
    @BindView(R.id.item_family_member_name_text_view)
    TextView nameView;
    @BindView(R.id.item_family_member_cost)
    TextView phoneNumberView;
    @BindView(R.id.item_family_member_remove_btn)
    ImageButton deleteButton;

    /**
     * Read when a click happens, so a listener set after onBind still gets clicks; while it is
     * null, taps do nothing.
     */
    private ActionListener actionListener;

    public GiftReceiverViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void onBind(Customer customer) {
        // The icon is drawn by UIUtils from the same name text that the row shows.
        this.iconView.setImageDrawable(UIUtils.userNameIcon(customer.getName()));
        this.nameView.setText(customer.getName());
        this.phoneNumberView.setText(customer.getPhoneNumber());

        // Each bind replaces both click handlers, so a reused row reports the customer it was last
        // bound to.
        deleteButton.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onDelete(customer);
        });

        itemView.setOnClickListener(v -> {
            if (actionListener != null) actionListener.onEdit(customer);
        });
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Implemented by the list owner to react to a row's delete or edit tap.
     */
    public interface ActionListener {
        void onDelete(Customer customer);

        void onEdit(Customer customer);
    }
}
