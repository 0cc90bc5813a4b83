/*
 * Renders a policy's cover periods as list rows. changeData replaces the whole backing list and
 * redraws every row. onBindViewHolder colours the date range by the period's state, then fills in
 * the range, amount, duration in months and creation date through formatted string resources.
 * ViewHolder binds its TextViews via ButterKnife when it is created.
 */
package com.obdetor.fearless.ghana.myCustomers.details.periods;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.CoverPeriod;

import java.util.Collections;
import java.util.List;

public class CoverPeriodsAdapter extends RecyclerView.Adapter<CoverPeriodsAdapter.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before any data arrives. changeData keeps
     * the caller's list by reference and must not receive null, or getItemCount throws.
     */
    private List<CoverPeriod> coverPeriods = Collections.emptyList();

    public void changeData(List<CoverPeriod> coverPeriods) {
        this.coverPeriods = coverPeriods;
        // notifyDataSetChanged rebinds every row, because no per-item diff is computed.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_period, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        CoverPeriod coverPeriod = coverPeriods.get(position);

        int color;
        // The checks run in order, so a period that reports both current and expired is shown
        // green; a period that is neither gets colorPrimary.
        if (coverPeriod.isCurrent()) {
            color = ContextCompat.getColor(context, R.color.green700);
        } else if (coverPeriod.hasExpired()) {
            color = ContextCompat.getColor(context, R.color.red700);
        } else {
            color = ContextCompat.getColor(context, R.color.colorPrimary);
        }

        String startDate = context.getString(R.string.date_format, coverPeriod.getStartDate());
        String endDate = context.getString(R.string.date_format, coverPeriod.getEndDate());
        String dateRange = context.getString(R.string.cover_period_range, startDate, endDate);
        holder.dateRangeView.setText(dateRange);
        holder.dateRangeView.setTextColor(color);

        String amount = context.getString(R.string.currency_value, coverPeriod.getAmount());
        holder.amountView.setText(amount);

        // set period duration i.e. 12 months
        String months = context.getResources().getQuantityString(R.plurals.month_duration,
                coverPeriod.getDuration(), coverPeriod.getDuration());
        // getDuration was passed to getQuantityString twice: first to pick the plural form, then
        // to fill in the number. For example, 12 picks the plural wording and prints 12, while 1
        // picks the singular.
        holder.descriptionView.setText(months);

        // One date_format result is nested inside the cover_period_created_on text.
        String simpleDate = context.getString(R.string.date_format, coverPeriod.getCreatedAt());
        holder.createdOnView.setText(context.getString(R.string.cover_period_created_on, simpleDate));
    }

    @Override
    public int getItemCount() {
        return coverPeriods.size();
    }

    /**
     * The fields are package-private so the binding class can assign them. ButterKnife.bind fills
     * them once per inflated row, and onBindViewHolder reuses them for each period it shows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cover_period_description_view) TextView descriptionView;
        @BindView(R.id.cover_period_amount_view) TextView amountView;
        @BindView(R.id.cover_period_date_range_view) TextView dateRangeView;
        @BindView(R.id.cover_period_creation_date) TextView createdOnView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
