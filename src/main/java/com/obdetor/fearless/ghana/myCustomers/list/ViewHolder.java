/*
 * Shows one purchase as a list row. newInstance inflates the item layout and ButterKnife binds the
 * views. bind fills in the title, a sync icon, the package detail, a coloured policy status and a
 * round letter avatar. getStatusText is static so it can build the status line without a row.
 */
package com.obdetor.fearless.ghana.myCustomers.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.PolicyStatus;
import com.obdetor.fearless.ghana.models.Purchase;

import timber.log.Timber;

import java.util.Date;

public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.purchase_item_image_view)
    ImageView imageView;

    @BindView(R.id.purchase_item_user_name)
    TextView titleView;

    @BindView(R.id.purchase_item_overview_desc)
    TextView descView;

    @BindView(R.id.purchase_item_sync_pending)
    ImageView syncStatusView;

    @BindView(R.id.purchase_item_activation_date)
    TextView policyStatusView;

    /**
     * The view is not attached to the parent here, because the RecyclerView attaches it itself.
     */
    public static ViewHolder newInstance(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_purchase_overview, parent, false);
        return new ViewHolder(view);
    }

    private ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(Purchase purchase) {
        // A null purchase returns immediately and leaves the views as they were last bound.
        if (purchase == null) {
            return;
        }
        Timber.d("Gift policy %s, receiver %s", purchase.isGiftPolicy(), purchase.getGiftReceiverId());

        // A gift receiver's name takes precedence over the buyer's. The label for an unknown name
        // is used when neither is present.
        if (purchase.getGiftReceiver() != null) {
            titleView.setText(purchase.getGiftReceiver().getName());
        } else {
            if (purchase.getCustomer() == null) {
                titleView.setText(R.string.label_unknown);
            } else {
                titleView.setText(purchase.getCustomer().getName());
            }
        }

        int statusIcon;
        // SYNCED shows a check, INCOMPLETE an exclamation mark, and any other status a
        // sync-problem icon.
        switch (purchase.getStatus()) {
            case SYNCED:
                statusIcon = R.drawable.ic_check_green;
                break;
            case INCOMPLETE:
                statusIcon = R.drawable.ic_exclamation_grey;
                break;
            default:
                statusIcon = R.drawable.ic_sync_problem_grey;
                break;
        }
        syncStatusView.setImageResource(statusIcon);

        Context context = itemView.getContext();
        // The duration picks its plural form from the month count, so 1 and 3 can use different
        // wording.
        String premiumDisplay = context.getString(R.string.currency_value, purchase.getPremium());
        String durationDisplay = context.getResources().getQuantityString(R.plurals
                .month_duration, purchase.getDuration(), purchase.getDuration());
        String detail = context.getString(R.string.my_customers_package_details,
                durationDisplay, premiumDisplay);
        descView.setText(detail);

        policyStatusView.setText(getStatusText(purchase, context.getResources()));
        int statusColor;
        // ACTIVE and FUTURE policies get green status text, and every other status gets red.
        if (purchase.getPolicyStatus().equals(PolicyStatus.ACTIVE) || purchase.getPolicyStatus()
                .equals(PolicyStatus.FUTURE)) {
            statusColor = R.color.green700;
        } else {
            statusColor = R.color.red700;
        }
        policyStatusView.setTextColor(ContextCompat.getColor(context, statusColor));

        // Takes the first character of the title already set above. The avatar colour is chosen
        // from that letter, so rows whose names start with the same letter share a colour.
        char firstLetter = titleView.getText().charAt(0);
        TextDrawable textDrawable = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT)
                .toUpperCase()
                .endConfig()
                .buildRound(String.valueOf(firstLetter), ColorGenerator.MATERIAL.getColor(Character.valueOf(firstLetter)));

        imageView.setImageDrawable(textDrawable);
    }

    /**
     * Chooses a status message and a date: ACTIVE and EXPIRED use the end date, FUTURE uses the
     * activation date, and any other status uses a message with no date.
     */
    public static String getStatusText(Purchase purchase, Resources res) {
        int formatString;
        Date date;

        switch (purchase.getPolicyStatus()) {
            case ACTIVE:
                formatString = R.string.my_customer_activated_on;
                date = purchase.getEndDate();
                break;
            case FUTURE:
                formatString = R.string.my_customers_future_on;
                date = purchase.getActivatedOn();
                break;
            case EXPIRED:
                formatString = R.string.my_customers_expired_on;
                date = purchase.getEndDate();
                break;
            default:
                formatString = R.string.my_customers_insufficient_funds;
                date = null;
                break;
        }

        String status = null;
        if (date == null) {
            status = res.getString(formatString);
        } else {
            // The date is first formatted through its own string resource, and that text is then
            // placed into the status message.
            String dateText = res.getString(R.string.date_format, date);
            status = res.getString(formatString, dateText);
        }

        // For gift policies the finished status is wrapped in the gift message.
        if (purchase.isGiftPolicy()) {
            status = res.getString(R.string.gift_status, status);
        }
        return status;
    }
}
