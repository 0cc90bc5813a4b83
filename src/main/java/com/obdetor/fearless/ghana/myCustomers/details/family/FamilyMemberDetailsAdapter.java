/*
 * Backs a list of a policy's family members. Each row shows the member's name, the cost as a
 * currency string, the age through a plural resource, and a round badge with the first letter of
 * the name. replaceData swaps the whole list and asks the list to redraw.
 */
package com.obdetor.fearless.ghana.myCustomers.details.family;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.FamilyMember;

import java.util.List;

public class FamilyMemberDetailsAdapter extends BaseAdapter {

    private List<FamilyMember> familyMembers;

    public FamilyMemberDetailsAdapter(List<FamilyMember> familyMembers) {
        this.familyMembers = familyMembers;
    }

    /**
     * The new list is held by reference, not copied, and notifyDataSetChanged makes the ListView
     * call getCount and getView again.
     */
    public void replaceData(List<FamilyMember> familyMembers) {
        this.familyMembers = familyMembers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return familyMembers.size();
    }

    @Override
    public FamilyMember getItem(int position) {
        return familyMembers.get(position);
    }

    /**
     * Ids are just positions, so they shift whenever the list is replaced.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and its child views are looked up again on every
        // call.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_family_member_details, parent, false);
        }
        ImageView profileView = convertView.findViewById(R.id.item_family_details_image_view);

        TextView nameView = convertView.findViewById(R.id.item_family_details_name);
        TextView priceView = convertView.findViewById(R.id.item_family_details_price);
        TextView ageView = convertView.findViewById(R.id.item_family_details_age);

        FamilyMember familyMember = getItem(position);
        if (familyMember != null) {
            nameView.setText(familyMember.getName());
            priceView.setText(parent.getContext()
                    .getResources()
                    .getString(R.string.currency_value, familyMember.getCost()));
            // The age serves as both the plural quantity and the formatted argument, so ages 1 and
            // 5 can select different wording.
            ageView.setText(parent.getContext()
                    .getResources()
                    .getQuantityString(R.plurals.age, familyMember.getAge(), familyMember.getAge()));

            // The first character of the name is both the drawable text and the key of its colour.
            char firstLetter = familyMember.getName().charAt(0);
            // toUpperCase shows 'a' and 'A' as the same letter, but the colour key is the raw
            // character, so the two may get different colours.
            Drawable drawable = TextDrawable.builder()
                    .beginConfig().textColor(Color.WHITE)
                    .useFont(Typeface.DEFAULT)
                    .toUpperCase()
                    .endConfig()
                    .buildRound(String.valueOf(firstLetter),
                            ColorGenerator.MATERIAL.getColor(firstLetter));
            profileView.setImageDrawable(drawable);
        }

        return convertView;
    }
}
