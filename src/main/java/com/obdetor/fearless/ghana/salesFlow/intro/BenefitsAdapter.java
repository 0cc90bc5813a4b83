/*
 * Binds a list of benefits to RecyclerView rows showing icon, name, amount and an optional
 * comment, and passes a tapped row's benefit to a BenefitSelectionListener. setBenefits swaps the
 * whole list without refreshing, so the caller has to call notifyDataSetChanged afterwards.
 */
package com.obdetor.fearless.ghana.salesFlow.intro;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Benefit;
import com.obdetor.fearless.ghana.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BenefitsAdapter extends RecyclerView.Adapter<BenefitsAdapter.BenefitViewHolder> {

    private List<Benefit> benefits = new ArrayList<>();
    private BenefitSelectionListener itemClickListener;

    public void setItemClickListener(BenefitSelectionListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    void setBenefits(List<Benefit> benefits) {
        // Keeps the given list itself; it must not be null, since getItemCount calls size on it.
        this.benefits = benefits;
    }

    @Override
    public BenefitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_benefit, parent, false);
        return new BenefitViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BenefitViewHolder holder, int position) {
        final Benefit benefit = benefits.get(position);
        holder.bindToView(benefit);
        // Set again on every bind because rows are recycled; the lambda captures this position's
        // benefit, and taps are ignored while no listener is set.
        holder.itemView.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onSelect(benefit);
            }
        });
    }

    @Override
    public int getItemCount() {
        return benefits.size();
    }

    /**
     * Looks up its four child views once when created, so binding does not search the layout
     * again.
     */
    static class BenefitViewHolder extends RecyclerView.ViewHolder {

        BenefitViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_benefit_icon);
            nameView = itemView.findViewById(R.id.item_benefit_title);
            amountView = itemView.findViewById(R.id.item_benefit_amount);
            commentView = itemView.findViewById(R.id.item_benefit_comment);
        }

        private ImageView iconView;
        private TextView nameView;
        private TextView amountView;
        private TextView commentView;

        void bindToView(Benefit benefit) {
            iconView.setImageResource(benefit.getIcon());
            nameView.setText(benefit.getName());
            amountView.setText(benefit.getAmount());
            // Visibility is set both ways because recycled rows keep earlier state; a
            // whitespace-only comment is treated as empty and hidden.
            if (StringUtils.isEmptyOrWhitespace(benefit.getComment())) {
                commentView.setVisibility(View.GONE);
            } else {
                commentView.setVisibility(View.VISIBLE);
                commentView.setText(benefit.getComment());
            }
        }
    }

    public interface BenefitSelectionListener {
        void onSelect(Benefit benefit);
    }

}
