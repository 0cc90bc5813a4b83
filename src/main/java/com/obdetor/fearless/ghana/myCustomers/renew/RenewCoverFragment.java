/*
 * Renewal screen that shows the draft's package, family members and costs, and forwards user
 * actions to the presenter given through setPresenter. onCreateView binds the views and wires the
 * submit, add member and package selection listeners. onResume caches resources and starts the
 * presenter, so each resume reloads the policy. A family member comes back from FamilyMemberDialog
 * through onActivityResult. Errors appear as snackbars, while an invalid policy or a successful
 * renewal shows a toast and goes back.
 */
package com.obdetor.fearless.ghana.myCustomers.renew;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.myCustomers.details.PolicyDetailsActivity;
import com.obdetor.fearless.ghana.myCustomers.extend.PackageAdapter;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.salesFlow.beneficiaries.FamilyMemberDialog;
import com.obdetor.fearless.ghana.salesFlow.beneficiaries.FamilyMembersAdapter;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.Collections;
import java.util.List;

public class RenewCoverFragment extends Fragment
        implements PolicyRenewalContract.View {

    private static final String FAMILY_MEMBER_DIALOG_TAG = "FAMILY_MEMBER_DIALOG_TAG";

    /**
     * Request code that onActivityResult matches to recognise results from the family member
     * dialog.
     */
    private static final int FAMILY_MEMBER_DIALOG_REQUEST_CODE = 1;

    /**
     * Cached in onResume and read by the log message getters, which the presenter calls from its
     * IO thread.
     */
    private Resources resources;

    private PackageAdapter packageAdapter;

    /**
     * Must be set through setPresenter before onResume, because onResume calls start on it.
     */
    private PolicyRenewalContract.Presenter presenter;

    @BindView(R.id.renew_cover_packages_list_view)
    ListView packageListView;
    @BindView(R.id.renew_cover_family_list)
    ListView familyListView;
    @BindView(R.id.renew_cover_empty_family_view)
    View emptyFamilyView;
    @BindView(R.id.renew_cover_price_view)
    TextView priceView;
    @BindView(R.id.renew_cover_family_members_cost_view)
    TextView familyCostView;
    @BindView(R.id.renew_cover_total_text_view)
    TextView totalCostView;
    @BindView(R.id.renew_cover_submit_btn)
    Button submitButton;
    @BindView(R.id.renew_cover_input_payment)
    EditText amountInputView;
    @BindView(R.id.renew_cover_confirm_check_box)
    CheckBox checkBox;
    @BindView(R.id.renew_cover_add_family_btn)
    Button addFamilyButton;
    @BindView(R.id.renew_cover_flyer_number_input)
    EditText flyerNumberInput;

    public static RenewCoverFragment newInstance() {
        return new RenewCoverFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resources = getResources();
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_renew_cover, container, false);
        ButterKnife.bind(this, fragmentView);

        // The empty view is shown whenever the member list has no entries.
        familyListView.setEmptyView(emptyFamilyView);

        final AwesomeValidation validation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validation.setContext(getContext());
        // The pattern .+ only requires at least one character; the presenter separately rejects a
        // flyer number made only of whitespace.
        validation.addValidation(flyerNumberInput, ".+", getString(R.string.error_field_required));


        submitButton.setOnClickListener(v -> {
            // Nothing is sent to the presenter while the flyer number check fails.
            if (validation.validate())
                try {
                    final String flyerNumber = flyerNumberInput.getText().toString();
                    // An amount that is empty or not a whole number throws NumberFormatException
                    // and is sent as 0. The presenter then reports insufficient funds unless
                    // nothing is due.
                    final int amount = Integer.valueOf(amountInputView.getText().toString());
                    presenter.renewPolicy(amount, checkBox.isChecked(), flyerNumber);
                } catch (final NumberFormatException ignored) {
                    final String flyerNumber = flyerNumberInput.getText().toString();
                    presenter.renewPolicy(0, checkBox.isChecked(), flyerNumber);
                }
        });

        addFamilyButton.setOnClickListener(v -> {
            final FamilyMemberDialog familyMemberDialog = new FamilyMemberDialog();
            // Setting this fragment as the target routes the dialog's result to onActivityResult
            // with request code 1.
            familyMemberDialog.setTargetFragment(this, FAMILY_MEMBER_DIALOG_REQUEST_CODE);
            familyMemberDialog.show(getFragmentManager(), FAMILY_MEMBER_DIALOG_TAG);
        });


        // The list starts empty and showAvailablePackages fills it once the product loads.
        // Choosing a package reprices the draft through switchPackage.
        packageAdapter = new PackageAdapter(Collections.emptyList(), PackageAdapter.MODE_RENEW);
        packageListView.setAdapter(packageAdapter);
        packageAdapter.setOnSelectedListener(selectedPackage -> presenter.switchPackage(selectedPackage));

        return fragmentView;
    }

    @Override
    public void setPresenter(PolicyRenewalContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Active means attached to an activity, so the presenter skips its asynchronous updates
        // once the fragment is removed.
        return isAdded();
    }

    @Override
    public void showInvalidPolicyError() {
        showMessageAndExit(R.string.extend_policy_invalid_policy);
    }

    @Override
    public void showInsufficientFundsError() {
        // The message includes the total cost currently displayed.
        showMessage(getString(R.string.renew_policy_insufficient_funds, totalCostView.getText()));
    }

    @Override
    public void showUnconfirmedPaymentError() {
        showMessage(getString(R.string.extend_policy_confirm_payment));
    }

    @Override
    public void showPolicyDetails(Purchase policy) {
        totalCostView.setText(StringUtils.formatCurrency(policy.getPremium(), getResources()));
        priceView.setText(StringUtils.formatCurrency(policy.getPackageDetails().getPrice(), getResources()));

        // The family cost shown is per-member cost times member count. For example, 10 per member
        // with 2 members shows 20, the same term the presenter adds into the premium.
        final double familyCost = policy.getPackageDetails().getFamilyMemberCost()
                * policy.getFamilyMembers().size();

        familyCostView.setText(StringUtils.formatCurrency(familyCost, getResources()));

        // A new adapter is built on every refresh. Deleting a member goes to the presenter, which
        // reprices the draft and calls back here.
        final FamilyMembersAdapter membersAdapter = new FamilyMembersAdapter(
                getContext(), policy.getFamilyMembers());
        membersAdapter.setOnDelete(member -> presenter.removeFamilyMember(member));

        familyListView.setAdapter(membersAdapter);

        // Gives the package list the draft's duration before redrawing it.
        packageAdapter.setSelectedDuration(policy.getDuration());
        packageAdapter.notifyDataSetChanged();

        // Prefills the payment field with the amount due, clamped at zero and cast to int. For
        // example, a premium of 80 with 100 paid shows 0.
        double amountDue = policy.getPremium() - policy.getAmountPaid();
        if (amountDue < 0)
            amountDue = 0;
        amountInputView.setText(String.valueOf((int) amountDue));

        packageListView.requestFocus();
    }

    @Override
    public void showAvailablePackages(List<ProductPackage> packages, int defaultDuration) {
        packageAdapter.setDefaultDuration(defaultDuration);
        packageAdapter.replaceData(packages);
        packageListView.requestFocus();
    }

    @Override
    public void showProcessingIndicator(boolean processing) {
        // Disabling submit while processing stops a second renewal from being started.
        submitButton.setEnabled(!processing);
    }

    @Override
    public void showPolicyRenewalSuccess(final long purchaseId) {
        // Opens the details of the saved purchase, which may be a new purchase id, and clears the
        // back stack. It then shows the success toast and goes back.
        final Intent intent = new Intent(getContext(), PolicyDetailsActivity.class);
        intent.putExtra(PolicyDetailsActivity.PURCHASE_ID, purchaseId);
        UIUtils.startActivityAndClearBackStack(getContext(), intent);
        showMessageAndExit(R.string.renew_policy_renewal_success);
    }

    @Override
    public void showPolicyRenewalError() {
        showMessage(getString(R.string.renew_policy_unknown_error));
    }

    @Override
    public void showProductLoadError(String message) {
        showMessage(getString(R.string.product_load_error, message));
    }

    @Override
    public void showFlyerNumberRequiredError() {
        showMessage(getString(R.string.flyer_number_required_error));
    }

    @Override
    public String getNewPolicyCreatedMessage() {
        return resources.getString(R.string.log_purchase_created_by_renewal);
    }

    @Override
    public String getPolicyRenewedMessage() {
        return resources.getString(R.string.log_purchase_renewed_successfully);
    }

    @Override
    public String getPolicyRenewalErrorMessage() {
        return resources.getString(R.string.log_purchase_renewal_failure);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the family member dialog carries a member to add.
        if (requestCode == FAMILY_MEMBER_DIALOG_REQUEST_CODE
                && resultCode == Activity.RESULT_OK) {
            final FamilyMember member = (FamilyMember) data.getSerializableExtra(FamilyMemberDialog.MEMBER_RESULT);
            presenter.addFamilyMember(member);
        }
    }

    private void showMessage(final String message) {
        // Requires the fragment's view to exist, because the snackbar is attached to it.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    private void showMessageAndExit(final int messageId) {
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
        // Leaving goes through the activity's back handling.
        getActivity().onBackPressed();
    }

}
