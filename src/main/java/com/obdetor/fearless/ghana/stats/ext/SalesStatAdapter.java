/*
 * Shows a list of SalesStat rows in a RecyclerView, one inflated item_sale row each, and passes
 * taps to an optional ItemListener. setStats swaps in a whole new list and redraws every row.
 * onBindViewHolder takes the stat at the row's position and the holder fills the icon, name,
 * package text and date from that stat and its Purchase.
 */
package com.obdetor.fearless.ghana.stats.ext;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.Collections;
import java.util.List;

public class SalesStatAdapter extends RecyclerView.Adapter<SalesStatAdapter.StatViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before setStats is called; passing null to setStats would
     * make getItemCount throw.
     */
    private List<SalesStat> stats = Collections.emptyList();
    private ItemListener itemListener;

    public List<SalesStat> getStats() {
        return stats;
    }

    public void setStats(List<SalesStat> stats) {
        this.stats = stats;
        // Every row is rebound because nothing is diffed against the old list.
        notifyDataSetChanged();
    }

    public ItemListener getItemListener() {
        return itemListener;
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public StatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sale, parent, false);
        return new StatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StatViewHolder holder, int position) {
        SalesStat stat = stats.get(position);
        holder.bindToView(stat);
        // The listener is looked up when the row is clicked, not when it is bound, so a listener
        // set after binding still gets clicks. The lambda keeps the stat bound here, and a rebind
        // replaces it.
        holder.itemView.setOnClickListener((v) -> {
            if(itemListener != null) {
                itemListener.onClick(stat);
            }
        });
    }

    @Override
    public int getItemCount() {
        return stats.size();
    }

    public interface ItemListener {

        void onClick(SalesStat stat);
    }

    static class StatViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private TextView descView;
        private TextView dateView;

        StatViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.item_sales_image_view);
            nameView = view.findViewById(R.id.item_sales_user_name);
            descView = view.findViewById(R.id.item_sales_overview_desc);
            dateView = view.findViewById(R.id.item_sales_date_view);
        }

        void bindToView(SalesStat stat) {
            Resources res = itemView.getResources();
            // The name stays at the unknown label when there is no purchase or the purchase has no
            // customer.
            String name = res.getString(R.string.label_unknown);

            String packageDetails;
            Purchase p = stat.getPurchase();

            if(p != null) {
                // set customerName
                if(p.getCustomer() != null) {
                    name = p.getCustomer().getName();
                }

                // The duration both selects the plural form and fills the format, so 1 and 3 can
                // pick different wordings of the month text.
                String duration = res.getQuantityString(R.plurals.month_duration, p.getDuration(), p.getDuration());
                String amount = res.getString(R.string.currency_value, p.getPremium());
                packageDetails = res.getString(R.string.my_customers_package_details, duration, amount);
            }
            else {
                // With no purchase, the description just repeats the name, which is the unknown
                // label at this point.
                packageDetails = name;
            }
            // The icon is built from the name chosen above, so unnamed rows all get the icon for
            // the unknown label.
            iconView.setImageDrawable(UIUtils.userNameIcon(name));
            nameView.setText(name);
            descView.setText(packageDetails);
            dateView.setText(res.getString(R.string.date_format, stat.getCreatedAt()));
        }
    }
}
