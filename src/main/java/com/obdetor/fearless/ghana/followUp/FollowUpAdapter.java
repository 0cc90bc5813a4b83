/*
 * Feeds a RecyclerView with one row per FollowUpDetails. Each row shows a name icon, the name and
 * phone number, a call-centre marker, a completed checkbox, and either the completion date or the
 * due date. The adapter passes its listener to each holder on every bind. The holder then reports
 * taps on the row and changes of the checkbox back to that listener. setDetailsList swaps the
 * whole list and redraws all rows.
 */
package com.obdetor.fearless.ghana.followUp;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.Date;
import java.util.List;

public class FollowUpAdapter extends RecyclerView.Adapter<FollowUpAdapter.FollowUpViewHolder> {
    /**
     * May be null, and holders check for null before calling it.
     */
    private OnClickListener clickListener;
    /**
     * Held as given; changes made to this list elsewhere show only after setDetailsList or a
     * notify call.
     */
    private List<FollowUpDetails> detailsList;

    public FollowUpAdapter(OnClickListener clickListener, List<FollowUpDetails> detailsList) {
        this.clickListener = clickListener;
        this.detailsList = detailsList;
    }

    public OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<FollowUpDetails> getDetailsList() {
        return detailsList;
    }

    public void setDetailsList(List<FollowUpDetails> detailsList) {
        this.detailsList = detailsList;
        // Rebinds every visible row, because the old and new lists are not compared.
        notifyDataSetChanged();
    }

    @Override
    public FollowUpViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_follow_up, parent, false);
        return new FollowUpViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FollowUpViewHolder holder, int position) {
        holder.bindToView(detailsList.get(position));
        // The listener is handed over on each bind, so a listener set through setClickListener
        // reaches a row only when that row is next bound.
        holder.setClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return detailsList.size();
    }

    /**
     * Callbacks for a row tap and for a user toggle of the completed checkbox, each with that
     * row's details.
     */
    interface OnClickListener {
        void onItemClick(FollowUpDetails details);

        void onCompletedChanged(boolean completed, FollowUpDetails details);
    }

    public static class FollowUpViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView phoneView;
        private TextView callCenterView;
        private CheckBox completedView;
        private TextView dueDateView;

        private OnClickListener clickListener;

        public FollowUpViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.item_follow_up_icon);
            nameView = itemView.findViewById(R.id.item_follow_up_name_view);
            phoneView = itemView.findViewById(R.id.item_follow_up_phone_view);
            callCenterView = itemView.findViewById(R.id.item_follow_up_call_center);
            completedView = itemView.findViewById(R.id.item_follow_up_completed_checkbox);
            dueDateView = itemView.findViewById(R.id.item_follow_up_due_date_view);
        }

        public void bindToView(FollowUpDetails details) {
            iconView.setImageDrawable(UIUtils.userNameIcon(details.getName()));
            nameView.setText(details.getName());
            phoneView.setText(details.getPhoneNumber());
            // The call-centre marker shows only for entries that are not personal.
            callCenterView.setVisibility(details.isPersonal() ? View.GONE : View.VISIBLE);

            // Detach the listener of a previously bound item before restoring the checked state
            completedView.setOnCheckedChangeListener(null);
            completedView.setChecked(details.isCompleted());
            // Only personal follow-ups let the user toggle completion.
            completedView.setEnabled(details.isPersonal());

            Date date;
            int dateLabelTxt;
            // A completed entry shows its completion date and label, and any other entry shows its
            // due date.
            if (details.isCompleted()) {
                date = details.getCompletedOn();
                dateLabelTxt = R.string.follow_up_completed_on_format;
            } else {
                date = details.getDueOn();
                dateLabelTxt = R.string.follow_up_due_on_format;
            }

            // The date is formatted first with day_date_format, and that text is then inserted
            // into the chosen label format.
            String dateFormat = itemView.getContext().getResources()
                .getString(R.string.day_date_format, date);
            String dateText =
                itemView.getContext().getResources().getString(dateLabelTxt, dateFormat);
            dueDateView.setText(dateText);

            // The lambdas capture this bind's details but read clickListener at click time, so a
            // later setClickListener takes effect without a rebind.
            itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(details);
                }
            });

            // Attached only after setChecked, so restoring the state of a recycled row does not
            // report a change.
            completedView.setOnCheckedChangeListener((v, checked) -> {
                if (clickListener != null) {
                    clickListener.onCompletedChanged(checked, details);
                }
            });
        }

        public OnClickListener getClickListener() {
            return clickListener;
        }

        public void setClickListener(OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }
}
