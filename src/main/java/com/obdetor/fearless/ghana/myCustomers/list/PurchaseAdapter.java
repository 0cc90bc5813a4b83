/*
 * Feeds a paged list of purchases to a RecyclerView. DIFF_CALLBACK treats purchases with the same
 * id as the same item and rebinds a row only when its sync time, end date, status or customer
 * details change. Each bind attaches a click handler that forwards to an optional listener.
 */
package com.obdetor.fearless.ghana.myCustomers.list;

import android.arch.paging.PagedListAdapter;
import android.support.v7.util.DiffUtil;
import android.view.ViewGroup;

import com.obdetor.fearless.ghana.models.Purchase;

public class PurchaseAdapter extends PagedListAdapter<Purchase, ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public static final DiffUtil.ItemCallback<Purchase> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<Purchase>() {
                @Override
                public boolean areItemsTheSame(Purchase oldItem, Purchase newItem) {
                    return oldItem.getId().equals(newItem.getId());
                }

                @Override
                public boolean areContentsTheSame(Purchase oldItem, Purchase newItem) {
                    // The date checks are one-sided: a null new value counts as unchanged. For
                    // example, an old lastSynced of T and a new null passes this check, while a
                    // new non-null value differing from the old one fails it.
                    if (newItem.getLastSynced() != null &&
                            (oldItem.getLastSynced() == null || newItem.getLastSynced().compareTo
                                    (oldItem.getLastSynced()) != 0)) {
                        return false;
                    }
                    if (newItem.getEndDate() != null &&
                            (oldItem.getEndDate() == null || newItem.getEndDate().compareTo
                                    (oldItem.getEndDate()) != 0)) {
                        return false;
                    }

                    if (!oldItem.getStatus().equals(newItem.getStatus())) {
                        return false;
                    }

                    // Two missing customers count as equal, and one missing customer counts as a
                    // change. Otherwise the result comes from the customer detail comparison.
                    if (oldItem.getCustomer() == null && newItem.getCustomer() == null) {
                        return true;
                    }
                    if (oldItem.getCustomer() == null || newItem.getCustomer() == null) {
                        return false;
                    }
                    return oldItem.getCustomer().detailsMatch(newItem.getCustomer());
                }
            };

    public PurchaseAdapter() {
        super(DIFF_CALLBACK);
    }

    public PurchaseAdapter.OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(PurchaseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Purchase purchase = getItem(position);
        // The listener is read at click time, so one set after binding still takes effect. A null
        // purchase, which is an unloaded placeholder, ignores clicks.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && purchase != null) {
                onItemClickListener.onClick(purchase);
            }
        });
        holder.bind(purchase);
    }

    interface OnItemClickListener {
        void onClick(Purchase purchase);
    }
}
