/*
 * List adapter of product packages, one radio row per package, working in renew or extend mode.
 * The owning screen sets the current (default) duration, the checked duration and a selection
 * listener, then calls replaceData. A row click updates the checked duration, redraws the rows and
 * reports the package. In MODE_EXTEND, isEnabled leaves only packages longer than the default one
 * selectable.
 */
package com.obdetor.fearless.ghana.myCustomers.extend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.product.ProductPackage;

import java.util.List;

/**
 * Packages a policy can move to, one row each, with the selected one checked. When renewing every
 * package can be picked; when extending only packages longer than the current one.
 */
public class PackageAdapter extends BaseAdapter {

    /**
     * Any mode other than MODE_EXTEND, including MODE_RENEW, leaves every row enabled.
     */
    public static final int MODE_RENEW = 1;
    public static final int MODE_EXTEND = 2;

    private List<ProductPackage> packages;
    private final int mode;
    private int defaultDuration;
    /**
     * Rows are matched by duration, not by id, so two packages with the same duration would both
     * show as checked.
     */
    private int selectedDuration;
    private OnSelectedListener onSelectedListener;

    public PackageAdapter(List<ProductPackage> packages, int mode) {
        this.packages = packages;
        this.mode = mode;
    }

    public void replaceData(List<ProductPackage> packages) {
        this.packages = packages;
        notifyDataSetChanged();
    }

    /**
     * The duration of the policy's current package.
     */
    public void setDefaultDuration(int defaultDuration) {
        this.defaultDuration = defaultDuration;
    }

    public void setSelectedDuration(int selectedDuration) {
        this.selectedDuration = selectedDuration;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    public int getCount() {
        // packages must not be null; the constructor and replaceData store whatever list they are
        // given.
        return packages.size();
    }

    @Override
    public ProductPackage getItem(int position) {
        return packages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public boolean isEnabled(int position) {
        // Example in extend mode with a current 6-month package: the 3-month and 6-month rows are
        // disabled and the 12-month row is enabled.
        return mode != MODE_EXTEND || getItem(position).getDuration() > defaultDuration;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given; the content of each view is set again below on
        // every call, so nothing from a previous package lingers.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_policy_package, parent, false);
        }
        ProductPackage productPackage = getItem(position);
        boolean enabled = isEnabled(position);

        RadioButton radioButton = convertView.findViewById(R.id.item_policy_package_radio);
        radioButton.setChecked(productPackage.getDuration() == selectedDuration);
        radioButton.setEnabled(enabled);

        TextView nameView = convertView.findViewById(R.id.item_policy_package_name);
        nameView.setText(parent.getResources().getQuantityString(R.plurals.month_duration,
                productPackage.getDuration(), productPackage.getDuration()));
        nameView.setEnabled(enabled);

        TextView priceView = convertView.findViewById(R.id.item_policy_package_price);
        priceView.setText(parent.getContext().getString(R.string.currency_value,
                productPackage.getPrice()));

        TextView currentView = convertView.findViewById(R.id.item_policy_package_current);
        // The current tag is shown on the package whose duration equals the policy's current
        // duration.
        currentView.setVisibility(productPackage.getDuration() == defaultDuration
                ? View.VISIBLE : View.GONE);

        // Clicks on a disabled row are ignored even though the listener is attached. The radio
        // button gets the same listener, so tapping it also goes through this path.
        View.OnClickListener select = v -> {
            if (!enabled) {
                return;
            }
            selectedDuration = productPackage.getDuration();
            // Redraws all rows so that the previously checked radio button is unchecked.
            notifyDataSetChanged();
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(productPackage);
            }
        };
        convertView.setOnClickListener(select);
        radioButton.setOnClickListener(select);
        return convertView;
    }

    public interface OnSelectedListener {
        void onSelected(ProductPackage productPackage);
    }
}
