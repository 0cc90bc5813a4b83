/*
 * Fragment for the overview tab of one policy: dates, premium, payments, status, policy number,
 * location and a customer card with dial and message actions. newInstance stores the policy id in
 * the arguments. onCreate builds a PolicyOverviewPresenter from that id, onResume starts it and
 * onPause releases it. The presenter then pushes data in through showPolicyDetails and
 * showCustomerDetails. Taps on the customer card go to the presenter, which calls back
 * dialCustomer or sendCustomerMessage with the loaded customer. isActive follows isAdded, so
 * callbacks are skipped once the fragment is detached.
 */
package com.obdetor.fearless.ghana.myCustomers.details;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.myCustomers.list.ViewHolder;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;

public class PolicyOverviewFragment extends Fragment implements PolicyOverviewContract.View {

    /**
     * Argument key for the policy id; read back in onCreate.
     */
    private static final String KEY_POLICY_ID = "KEY_POLICY_ID";
    private PolicyOverviewContract.Presenter presenter;

    @BindView(R.id.customer_overview_name)
    TextView nameView;
    @BindView(R.id.policy_end_date_view)
    TextView endDateView;
    @BindView(R.id.policy_start_date_view)
    TextView startDateView;
    @BindView(R.id.policy_total_payments_view)
    TextView totalPaymentsView;
    @BindView(R.id.customer_overview_family_members_count)
    TextView familyCountView;
    @BindView(R.id.customer_overview_package_name)
    TextView packageView;
    @BindView(R.id.customer_overview_total_cost)
    TextView headerPremiumView;
    @BindView(R.id.policy_premium_view)
    TextView premiumView;
    @BindView(R.id.purchase_details_last_synced)
    TextView lastSyncedView;
    @BindView(R.id.policy_renewed_on_view)
    TextView renewedOnView;
    @BindView(R.id.policy_extended_on_view)
    TextView extendedOnView;
    @BindView(R.id.policy_status_view)
    TextView policyStatusView;
    @BindView(R.id.customer_image_view)
    ImageView profileView;
    @BindView(R.id.policy_policy_number_view)
    TextView policyNumberView;
    @BindView(R.id.policy_details_location)
    TextView locationView;

    /**
     * Created in onCreateView and re-bound in showCustomerDetails once the customer is known.
     */
    CustomerViewHolder customerViewHolder;

    public static PolicyOverviewFragment newInstance(long policyId) {
        PolicyOverviewFragment frag = new PolicyOverviewFragment();
        Bundle bundle = new Bundle();
        // The long is stored as a boxed Long, which getLong in onCreate reads back under the same
        // key.
        bundle.putSerializable(KEY_POLICY_ID, policyId);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.releaseResources();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built only when the policy id argument is present; newInstance always
        // supplies it.
        if (getArguments() != null && getArguments().containsKey(KEY_POLICY_ID)) {
            long policyId = getArguments().getLong(KEY_POLICY_ID);
            setPresenter(new PolicyOverviewPresenter(policyId,
                    UIUtils.initAppComponent(getContext()).purchaseRepository(), this));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_policy_details, container, false);
        ButterKnife.bind(this, root);
        customerViewHolder = new CustomerViewHolder(root.findViewById(R.id.policy_customer_details));
        // Binds the card with no customer until showCustomerDetails supplies one.
        customerViewHolder.bindToView(null, false);
        // The card's actions go through the presenter, which passes the loaded customer back to
        // dialCustomer or sendCustomerMessage.
        customerViewHolder.setActionListener(new CustomerViewHolder.ActionListener() {
            @Override
            public void dialCustomer() {
                presenter.dialCustomer();
            }

            @Override
            public void messageCustomer() {
                presenter.messageCustomer();
            }
        });
        return root;
    }

    @Override
    public void dialCustomer(Customer customer) {
        CustomerViewHolder.dialCustomer(getContext(), customer);
    }

    @Override
    public void sendCustomerMessage(Customer customer) {
        CustomerViewHolder.sendCustomerMessage(getContext(), customer);
    }

    @Override
    public void showPolicyLoadError() {
        // LENGTH_INDEFINITE keeps the error visible until dismissed, while this tab stays open.
        Snackbar.make(getView(), R.string.policy_load_error, Snackbar.LENGTH_INDEFINITE)
                .show();
    }

    @Override
    public void showPolicyDetails(Purchase policy, int familyCount) {
        // Start date, end date and location fall back to this label when the policy lacks them.
        String unknown = getString(R.string.label_unknown);

        double value = policy.getPremium();
        String amount;
        String startDate = unknown;
        String endDate = unknown;
        String policyPeriod;

        if (policy.getActivatedOn() != null) {
            startDate = getString(R.string.date_format, policy.getActivatedOn());
        }
        if (policy.getEndDate() != null) {
            endDate = getString(R.string.date_format, policy.getEndDate());
        }
        // The duration chooses the plural form and also fills the number, e.g. 1 gives the
        // singular month text and 6 the plural.
        policyPeriod = getString(R.string.my_customer_package_duration,
                getResources().getQuantityString(R.plurals.month_duration,
                        policy.getDuration(), policy.getDuration()));
        // Same plural pattern for the family member count; 0 members selects the form the
        // resources define for zero.
        String count = getResources().getQuantityString(
                R.plurals.family_members, familyCount, familyCount);

        // A null last-sync time is shown as never rather than as a date.
        if (policy.getLastSynced() == null) {
            lastSyncedView.setText(R.string.label_never);
        } else {
            lastSyncedView.setText(getString(R.string.date_time_format, policy.getLastSynced()));
        }
        endDateView.setText(endDate);
        startDateView.setText(startDate);
        policyStatusView.setText(ViewHolder.getStatusText(policy, getResources()));
        familyCountView.setText(count);
        packageView.setText(policyPeriod);
        // The premium is formatted once and reused in both the header text and the premium field.
        amount = getString(R.string.currency_value, value) ;
        headerPremiumView.setText(getString(R.string.my_customer_premium, amount));
        premiumView.setText(amount);
        // Total payments is cast to double so it fits the same currency_value format used for the
        // premium.
        totalPaymentsView.setText(getString(R.string.currency_value, (double) policy.getTotalPayments()));

        // A blank or whitespace-only policy number is treated as not yet generated.
        if (StringUtils.isEmptyOrWhitespace(policy.getPolicyNumber())) {
            policyNumberView.setText(R.string.policy_number_not_generated);
        } else {
            policyNumberView.setText(policy.getPolicyNumber());
        }

        if (policy.getExtendedOn() == null) {
            extendedOnView.setText(R.string.label_never);
        } else {
            extendedOnView.setText(getString(R.string.date_format, policy.getExtendedOn()));
        }

        if (policy.getRenewalDate() == null) {
            renewedOnView.setText(R.string.label_never);
        } else {
            renewedOnView.setText(getString(R.string.date_format, policy.getRenewalDate()));
        }

        if (StringUtils.hasText(policy.getLocation())) {
            locationView.setText(policy.getLocation());
        } else {
            locationView.setText(R.string.label_unknown);
        }
    }

    @Override
    public void showCustomerDetails(Customer customer, boolean isMainPolicyHolder) {
        // Falls back to the unknown label when there is no customer, so the initial below is taken
        // from that label.
        String customerName = getString(R.string.label_unknown);
        String imageLabel;

        if (customer != null) {
            customerName = customer.getName();
        }
        nameView.setText(customerName);
        // The avatar shows the first character of the name; the colour comes from
        // ColorGenerator.MATERIAL keyed on that character, so the same initial always gets the
        // same colour.
        char initial = customerName.charAt(0);
        imageLabel = String.valueOf(initial);
        // round avatar showing the initial on a colour picked from it
        TextDrawable imageAvatar = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.DEFAULT)
                .toUpperCase()
                .endConfig()
                .buildRound(imageLabel, ColorGenerator.MATERIAL.getColor(Character.valueOf(initial)));
        profileView.setImageDrawable(imageAvatar);
        // The card is re-bound with the real customer, replacing the empty binding made in
        // onCreateView.
        customerViewHolder.bindToView(customer, isMainPolicyHolder);
    }

    @Override
    public void setPresenter(PolicyOverviewContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // isAdded is true only while the fragment is attached to its activity, which lets the
        // presenter drop results that arrive after the fragment is gone.
        return isAdded();
    }

    public PolicyOverviewContract.Presenter getPresenter() {
        return presenter;
    }
}
