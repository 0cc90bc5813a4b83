/*
 * A RecyclerView row that shows one customer's name, phone, age, gender and phone verification
 * state, and forwards its call and message buttons to an ActionListener. After the constructor
 * binds the views, bindToView fills them and falls back to an unknown label where data is missing.
 * The static dialCustomer and sendCustomerMessage helpers open the dialer or the messaging app for
 * a given customer, which a listener can call.
 */
package com.obdetor.fearless.ghana.myCustomers.details;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.Gender;

public class CustomerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.customer_view_title)
    TextView titleView;
    @BindView(R.id.customer_view_name)
    TextView nameView;
    @BindView(R.id.customer_view_phone)
    TextView phoneView;
    @BindView(R.id.customer_view_send_message)
    ImageButton sendMsgButton;
    @BindView(R.id.customer_view_call)
    ImageButton callUserButton;
    @BindView(R.id.customer_view_age)
    TextView ageView;
    @BindView(R.id.customer_view_gender)
    TextView genderView;
    @BindView(R.id.customer_verified_status)
    TextView verifiedView;

    private ActionListener actionListener;

    public CustomerViewHolder(View itemView) {
        super(itemView);
        // Must run before the listeners below are attached, because it fills the button fields
        // they use.
        ButterKnife.bind(this, itemView);

        // Clicks that arrive before setActionListener, or after the listener is set to null, are
        // ignored. The listener receives no customer, so it must already know which row it serves.
        callUserButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.dialCustomer();
            }
        });
        sendMsgButton.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.messageCustomer();
            }
        });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Every text starts as the unknown label and is replaced only when the customer is non-null.
     * The name is shown only if a first name exists. The age text is picked by plural rules, with
     * the age as the count. Any gender other than F, including null, is shown as male.
     */
    public void bindToView(Customer customer, boolean verified) {
        // map data to variables
        Resources resources = itemView.getResources();
        String unknownText = resources.getString(R.string.label_unknown);
        String name = unknownText;
        String phone = unknownText;
        String age = unknownText;
        String gender = unknownText;
        if (customer != null) {
            name = customer.getFirstName() != null ? customer.getName() : unknownText;
            phone = customer.getPhoneNumber() != null ? customer.getPhoneNumber() : unknownText;
            age = resources.getQuantityString(R.plurals.age, customer.getAge(), customer.getAge());
            gender = Gender.F.equals(customer.getGender()) ? resources.getString(R.string.label_female)
                    : resources.getString(R.string.label_male);
        }

        // Without a customer both actions are disabled, so an empty row never reaches the
        // listener.
        sendMsgButton.setEnabled(customer != null);
        callUserButton.setEnabled(customer != null);

        phoneView.setText(phone);
        ageView.setText(age);
        genderView.setText(gender);
        nameView.setText(name);

        if (verified) {
            verifiedView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.green700));
            verifiedView.setText(R.string.policy_phone_number_status_verified);
        } else {
            verifiedView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red700));
            verifiedView.setText(R.string.policy_phone_number_status_unverified);
        }
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * ACTION_DIAL only fills in the number in the dialer; the user still has to place the call.
     */
    public static void dialCustomer(Context context, Customer customer) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + customer.getPhoneNumber()));
        context.startActivity(intent);
    }

    /**
     * Opens an sms: URI with ACTION_VIEW, so the messaging app starts with the customer's number
     * as recipient.
     */
    public static void sendCustomerMessage(Context context, Customer customer) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("sms:" + customer.getPhoneNumber()));
        context.startActivity(intent);
    }

    public interface ActionListener {
        void dialCustomer();

        void messageCustomer();
    }
}
