/*
 * List adapter that draws each family member as a row with the name, the formatted cost, a round
 * avatar with the name's first letter, and a remove button. The adapter removes nothing itself:
 * the button passes the row's member to the OnDeleteListener, if one is set.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.FamilyMember;

import java.util.List;

public class FamilyMembersAdapter extends ArrayAdapter<FamilyMember> {

    private FamilyMembersAdapter.OnDeleteListener onDelete;

    public FamilyMembersAdapter(Context context, List<FamilyMember> members) {
        super(context, R.layout.item_family_member, members);
    }

    @Override
    public View getView(int position, View reusableView, ViewGroup parent) {
        // A recycled row is reused when one is offered, and a new row is inflated only when none
        // is.
        if (reusableView == null) {
            reusableView = LayoutInflater.from(getContext()).inflate(R.layout.item_family_member,
                    parent, false);
        }

        final FamilyMember member = getItem(position);
        if (member != null) {
            View removeButton = reusableView.findViewById(R.id.item_family_member_remove_btn);
            // The listener is set again on every bind, because a recycled row still carries the
            // listener for its previous member.
            removeButton.setOnClickListener((v) -> {
                if (onDelete != null) {
                    onDelete.delete(member);
                }
            });

            TextView textView = reusableView.findViewById(R.id.item_family_member_name_text_view);
            textView.setText(member.getName());

            TextView costView = reusableView.findViewById(R.id.item_family_member_cost);
            // The cost is formatted through the currency_value string resource.
            costView.setText(getContext().getString(R.string.currency_value, member.getCost()));

            final ImageView imgView = reusableView.findViewById(R.id.item_family_details_image_view);
            // The name must not be empty here, since charAt(0) throws on an empty string.
            final char letter = member.getName().charAt(0);
            // The color is derived from the letter, so names that start with the same letter get
            // the same color.
            final Drawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .textColor(Color.WHITE)
                    .useFont(Typeface.DEFAULT)
                    .toUpperCase()
                    .endConfig().buildRound(String.valueOf(letter), ColorGenerator.MATERIAL.getColor(letter));

            imgView.setImageDrawable(drawable);
        }

        return reusableView;
    }

    public OnDeleteListener getOnDelete() {
        return onDelete;
    }

    public void setOnDelete(OnDeleteListener onDelete) {
        this.onDelete = onDelete;
    }

    public interface OnDeleteListener {
        public void delete(FamilyMember member);
    }
}
