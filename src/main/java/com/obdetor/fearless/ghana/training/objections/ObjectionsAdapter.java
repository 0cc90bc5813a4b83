/*
 * RecyclerView adapter for the objection list: it inflates one title-only row per objection and
 * reports row clicks through an optional listener. The list starts empty and is replaced as a
 * whole by setObjections, which redraws every row.
 */
package com.obdetor.fearless.ghana.training.objections;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;

import java.util.Collections;
import java.util.List;

public class ObjectionsAdapter extends RecyclerView.Adapter<ObjectionsAdapter.ObjectionsViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Starts as an empty list, so getItemCount returns 0 before the first setObjections instead of
     * failing on null.
     */
    private List<Objection> objections = Collections.emptyList();

    @Override
    public ObjectionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_objection, parent, false);
        return new ObjectionsViewHolder(cell);
    }

    @Override
    public void onBindViewHolder(ObjectionsViewHolder holder, int position) {
        Objection objection = objections.get(position);
        holder.bindToView(objection);
        // A new listener is set on each bind and captures the objection for that position, so a
        // recycled row reports its current item. The listener field is read at click time, so a
        // listener set after binding still takes effect.
        holder.itemView.setOnClickListener((view) -> {
            if (null != onItemClickListener) onItemClickListener.onClick(objection);
        });
    }

    @Override
    public int getItemCount() {
        return objections.size();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<Objection> getObjections() {
        return objections;
    }

    public void setObjections(List<Objection> objections) {
        this.objections = objections;
        // The list reference is stored, not copied, and notifyDataSetChanged rebinds all rows;
        // later changes to the same list show only after another notify.
        notifyDataSetChanged();
    }

    static class ObjectionsViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        ObjectionsViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_objection_title_view);
        }

        void bindToView(Objection objection) {
            titleView.setText(objection.getTitle());
        }
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnItemClickListener {
        void onClick(Objection objection);
    }
}
