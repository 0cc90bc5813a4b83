/*
 * Shows each search response as a Purchase through the shared customer-list row holder and reports
 * row taps to an optional listener. setResponses only swaps the list, so the caller must notify
 * the adapter of the change.
 */
package com.obdetor.fearless.ghana.importation.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.myCustomers.list.ViewHolder;
import com.obdetor.fearless.ghana.network.CheckoutResponse;

import java.util.Collections;
import java.util.List;

public class RemotePolicyListAdapter extends RecyclerView.Adapter<ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 before any results arrive.
     */
    private List<CheckoutResponse> responses = Collections.emptyList();
    private OnItemClickListener onItemClickListener;

    interface OnItemClickListener {
        void onClick(CheckoutResponse response);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public List<CheckoutResponse> getResponses() {
        return responses;
    }

    public void setResponses(List<CheckoutResponse> responses) {
        // Stores the given reference as is, so later changes to that list show up on the next
        // bind.
        this.responses = responses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.newInstance(parent);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CheckoutResponse response = responses.get(position);
        // The listener is set again on every bind because holders are reused for other positions.
        holder.itemView.setOnClickListener(v -> {
            // When there is no listener or no response, the tap does nothing.
            if (onItemClickListener != null && response != null) {
                onItemClickListener.onClick(response);
            }
        });
        // Each bind builds a new Purchase from the response just for display.
        holder.bind(new Purchase(response));
    }

    @Override
    public int getItemCount() {
        return responses.size();
    }
}
