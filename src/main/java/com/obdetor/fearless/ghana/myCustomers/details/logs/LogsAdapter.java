/*
 * Displays purchase log entries in a paged RecyclerView list. The adapter receives pages of
 * PurchaseLog and uses DIFF_CALLBACK to work out what changed between lists. It inflates one row
 * layout per item and passes each item to LogViewHolder, which writes a formatted date and the
 * details text into two TextViews.
 */
package com.obdetor.fearless.ghana.myCustomers.details.logs;

import android.arch.paging.PagedListAdapter;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.PurchaseLog;

public class LogsAdapter extends PagedListAdapter<PurchaseLog, LogsAdapter.LogViewHolder> {

    /**
     * Items count as the same entry when equals holds. Their contents count as unchanged when the
     * getDetails strings are equal, so getDetails must not return null for the old item or the
     * comparison throws.
     */
    private static final DiffUtil.ItemCallback<PurchaseLog> DIFF_CALLBACK = new DiffUtil.ItemCallback<PurchaseLog>() {
        @Override
        public boolean areItemsTheSame(PurchaseLog oldItem, PurchaseLog newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public boolean areContentsTheSame(PurchaseLog oldItem, PurchaseLog newItem) {
            return oldItem.getDetails().equals(newItem.getDetails());
        }
    };

    public LogsAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public LogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_log_details, parent, false);
        return new LogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LogViewHolder holder, int position) {
        // getItem may return null for a position whose page has not loaded yet, and bindTo then
        // leaves the row's views as they were.
        holder.bindTo(getItem(position));
    }

    static class LogViewHolder extends RecyclerView.ViewHolder {

        private TextView mDateView;
        private TextView mDetailsView;

        LogViewHolder(View itemView) {
            super(itemView);
            mDateView = itemView.findViewById(R.id.item_purchase_log_date);
            mDetailsView = itemView.findViewById(R.id.item_purchase_log_details);
        }

        void bindTo(PurchaseLog purchaseLog) {
            // The date text comes from the date_time_format string resource applied to
            // getCreatedAt, so the resource's format pattern decides how it looks.
            if (purchaseLog != null) {
                // set date
                String date = itemView.getContext().getString(R.string.date_time_format,
                        purchaseLog.getCreatedAt());
                mDateView.setText(date);

                // set details
                String details = purchaseLog.getDetails();
                mDetailsView.setText(details);
            }
        }
    }

}
