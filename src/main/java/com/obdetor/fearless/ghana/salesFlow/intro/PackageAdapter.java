/*
 * ListView adapter for product packages. The constructor sorts the packages by their natural order
 * and takes the first one's price scaled to twelve months as a reference price. Each row shows an
 * icon chosen by duration, a plural month label, the price, and an extra label: a popular tag for
 * six months, or the percentage saved against the reference price for twelve months.
 */
package com.obdetor.fearless.ghana.salesFlow.intro;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.util.Logger;

import java.util.Collections;
import java.util.List;

public class PackageAdapter extends ArrayAdapter<ProductPackage> {

    private static final Logger logger = new Logger(PackageAdapter.class);
    private double highestPrice;

    public PackageAdapter(Context context, List<ProductPackage> packageList) {
        super(context, R.layout.item_package, packageList);

        // A null comparator sorts by ProductPackage's natural ordering, in place, so the caller's
        // list is reordered.
        Collections.sort(packageList, null);

        if (!packageList.isEmpty()) {
            ProductPackage cheapestPackage = packageList.get(0);
            logger.debug("Shortest package " + cheapestPackage.getDuration() + " months");
            // Twelve-month price of the first package, e.g. price 30 for 3 months gives 30 * 12 /
            // 3 = 120. An empty list leaves it at 0, which hides every saving label.
            highestPrice = cheapestPackage.getPrice() * 12d / cheapestPackage.getDuration();
            logger.debug("Highest price " + highestPrice);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView;

        // A recycled row is reused as is, so every view below is set on each call to clear the
        // previous row's content.
        if (convertView != null) {
            itemView = convertView;
        } else {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            itemView = inflater.inflate(R.layout.item_package, parent, false);
        }

        final ProductPackage pack = getItem(position);
        if (pack != null) {

            // Durations other than 3 and 6 keep the blue circle.
            int iconResId = R.drawable.bg_circle_blue;

            if (pack.getDuration() == 3) {
                iconResId = R.drawable.ic_quater_pie;
            } else if (pack.getDuration() == 6) {
                iconResId = R.drawable.ic_half_pie;
            }

            ImageView iconView = itemView.findViewById(R.id.item_package_icon);
            iconView.setImageResource(iconResId);

            // The plural form is chosen by the duration, which is also the number placed into the
            // text.
            String packageDuration = getContext().getResources()
                    .getQuantityString(R.plurals.month_duration,
                            pack.getDuration(),
                            pack.getDuration());
            TextView nameView = itemView.findViewById(R.id.item_package_name);
            nameView.setText(packageDuration);

            String packagePrice = getContext().getResources()
                    .getString(R.string.currency_value, pack.getPrice());
            TextView amountView = itemView.findViewById(R.id.item_package_amount);
            amountView.setText(packagePrice);

            TextView extraView = itemView.findViewById(R.id.item_package_extra);
            String extraText = null;
            // Six months always shows the popular label; twelve months shows a saving only if the
            // reference price is higher than its own price, so a saving is never zero or negative.
            if (pack.getDuration() == 6) {
                extraText = getContext().getString(R.string.package_extra_label_popular);
            } else if (pack.getDuration() == 12 && highestPrice > pack.getPrice()) {
                logger.debug("Cheapest package " + pack.getPrice() + " months");
                // Saving is measured against the twelve-month package's own price, e.g. reference
                // 120 and price 100 give (120 - 100) / 100 * 100 = 20, shown as 20.
                double saving = (highestPrice - pack.getPrice()) / pack.getPrice() * 100;
                saving = Math.round(saving);
                logger.debug("Save " + saving);
                extraText = getContext().getString(R.string.package_extra_label_saved, (int) saving);
            }

            // With no label the view is hidden and its text set to null, so a recycled row does
            // not keep an old label.
            extraView.setVisibility(TextUtils.isEmpty(extraText) ? View.GONE : View.VISIBLE);
            extraView.setText(extraText);
        }

        return itemView;
    }
}
