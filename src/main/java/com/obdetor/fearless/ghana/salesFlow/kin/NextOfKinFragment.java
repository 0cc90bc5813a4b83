/*
 * Collects next-of-kin and payment details for a purchase and passes them to the presenter, while
 * showing the purchase summary it receives. The presenter must be set through setPresenter before
 * the fragment resumes. onResume calls start and onPause calls releaseResources, so loading runs
 * each time the screen comes back to the foreground. On submit the form is validated, a NextOfKin
 * is built, and saveDetails gets it with the location, payment, flyer number and referral flag.
 * The View methods then let the presenter show the confirm screen or an error.
 */
package com.obdetor.fearless.ghana.salesFlow.kin;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import io.reactivex.Observable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.common.collect.Range;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.followUp.FollowUpDetails;
import com.obdetor.fearless.ghana.location.Location;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.NextOfKin;
import com.obdetor.fearless.ghana.models.PolicyManagementModel;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.network.NetworkUtil;
import com.obdetor.fearless.ghana.salesFlow.SalesFlowBaseFragment;
import com.obdetor.fearless.ghana.salesFlow.confirm.ConfirmPolicyActivity;
import com.obdetor.fearless.ghana.util.StringUtils;
import com.obdetor.fearless.ghana.util.UIUtils;

import java.util.Date;

public class NextOfKinFragment extends SalesFlowBaseFragment implements NextOfKinContract.View {

    public static final String PURCHASE_ID =
            "PURCHASE_ID";

    @BindView(R.id.summary_duration)
    TextView durationView;
    @BindView(R.id.summary_end_date)
    TextView endDateView;
    @BindView(R.id.summary_family_members)
    TextView familyView;
    @BindView(R.id.summary_total_cost)
    TextView totalCostView;
    @BindView(R.id.summary_input_payment)
    EditText paymentInput;
    @BindView(R.id.summary_next_of_kin_first_name)
    EditText firstNameInput;
    @BindView(R.id.summary_next_of_kin_last_name)
    EditText lastNameInput;
    @BindView(R.id.summary_next_of_kin_age)
    EditText ageInput;
    @BindView(R.id.summary_next_of_kin_phone)
    EditText phoneInput;
    @BindView(R.id.summary_next_of_kin_relationship)
    Spinner relationshipInput;
    @BindView(R.id.summary_confirm_check_box)
    CheckBox confirmCheckBox;
    @BindView(R.id.summary_btn_submit)
    Button sendButton;
    @BindView(R.id.summary_location_input)
    EditText locationInput;
    @BindView(R.id.summary_flyer_number_input)
    EditText flyerNumberInput;
    @BindView(R.id.summary_customer_referral_checkbox)
    CheckBox customerReferral;
    @BindView(R.id.sales_flow_btn_add_to_leads)
    Button addToLeadsBtn;

    /**
     * Last purchase given to showSummary, and null until then. getDefaultEntryDetails reads it to
     * prefill a follow-up entry.
     */
    private Purchase purchase;

    /**
     * Kept so showSummary can search its items for a saved relationship.
     */
    private ArrayAdapter<CharSequence> relationshipAdapter;

    /**
     * Set by setPresenter. onResume and onPause call it without a null check.
     */
    private NextOfKinContract.Presenter presenter;

    public static NextOfKinFragment newInstance() {
        return new NextOfKinFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_summary, container, false);

        // Fills the @BindView fields from the inflated layout; every later view access depends on
        // this.
        ButterKnife.bind(this, view);

        relationshipAdapter = ArrayAdapter.createFromResource(
                getContext(),
                R.array.relationships,
                android.R.layout.simple_spinner_item);
        // Specify the layout to use when the list of choices appears
        relationshipAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        relationshipInput.setAdapter(relationshipAdapter);

        // Set up validation
        final AwesomeValidation validation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validation.setContext(getContext());
        final String requiredMessage = getString(R.string.error_field_required);
        // ".+" requires at least one character. Range.atLeast(1) rejects values below 1, so 0 for
        // age or payment fails.
        validation.addValidation(firstNameInput, ".+", requiredMessage);
        validation.addValidation(lastNameInput, ".+", requiredMessage);
        validation.addValidation(ageInput, Range.atLeast(1), getString(R.string.summary_error_age));
        validation.addValidation(paymentInput, Range.atLeast(1), getString(R.string.summary_error_payment));
        // The phone rule uses Customer's format, so a next-of-kin number must match the same
        // pattern as a customer's.
        validation.addValidation(phoneInput, Customer.PHONE_NUMBER_FORMAT,
                getString(R.string.error_phone_number));
        validation.addValidation(locationInput, ".+", requiredMessage);
        validation.addValidation(flyerNumberInput, ".+", requiredMessage);

        // Set up button click listener
        confirmCheckBox.setChecked(false);
        sendButton.setEnabled(false);
        confirmCheckBox.setOnCheckedChangeListener((button, checked) -> sendButton.setEnabled(checked));
        sendButton.setOnClickListener(v -> {
            // Both checks must pass before anything is read from the form.
            if (validation.validate() && confirmCheckBox.isChecked()) {
                // With no relationship selected, focus moves to the spinner and nothing is saved.
                if (relationshipInput.getSelectedItem() == null) {
                    relationshipInput.requestFocus();
                } else {
                    // Read the payment amount
                    final int amount = StringUtils.toInt(paymentInput.getText().toString());

                    // Build the next of kin
                    final NextOfKin nextOfKin = new NextOfKin();
                    nextOfKin.setFirstName(firstNameInput.getText().toString());
                    nextOfKin.setLastName(lastNameInput.getText().toString());
                    nextOfKin.setPhoneNumber(phoneInput.getText().toString());
                    // The relationship is stored as the selected item's text, which showSummary
                    // later compares with the adapter items to restore the selection.
                    nextOfKin.setRelationship(relationshipInput.getSelectedItem().toString());
                    nextOfKin.setAge(StringUtils.toInt(ageInput.getText().toString()));

                    String flyerNumber = flyerNumberInput.getText().toString();
                    String location = locationInput.getText().toString();

                    presenter.saveDetails(nextOfKin, location, amount, flyerNumber,
                            customerReferral.isChecked());
                }
            }
        });
        // The entry is built when the button is pressed, so it uses whatever purchase has been
        // shown by then.
        addToLeadsBtn.setOnClickListener(v ->
                addFollowUpEntry(getDefaultEntryDetails()));
        return view;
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
    protected FollowUpDetails getDefaultEntryDetails() {
        // Adds the customer's name and phone when a purchase with a customer has been shown;
        // otherwise the base entry is returned unchanged.
        FollowUpDetails entry = super.getDefaultEntryDetails();
        if (purchase != null && purchase.getCustomer() != null) {
            entry.setName(purchase.getCustomer().getName());
            entry.setPhoneNumber(purchase.getCustomer().getPhoneNumber());
        }
        return entry;
    }

    @Override
    public void setPresenter(NextOfKinContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void showSummary(Purchase p) {
        purchase = p;

        // The duration is passed both as the plural quantity and as the format argument. For
        // example, 3 selects the plural form and prints 3.
        durationView.setText(getResources().getQuantityString(R.plurals.month_duration,
                purchase.getDuration(), purchase.getDuration()));

        // Calculate and display the expiry date
        Date currentDate = new Date();
        // The end date is counted from the moment the summary is shown, so it moves with the
        // current date.
        Date endDate = PolicyManagementModel.calculateEndDate(currentDate, purchase
                .getDuration());
        endDateView.setText(getString(R.string.date_format, endDate));

        // Format the total premium as currency
        totalCostView.setText(getString(R.string.currency_value, purchase.getPremium()));

        // Default the payment amount to the premium without its fractional part
        if (TextUtils.isEmpty(paymentInput.getText())) {
            // The cast drops the fraction, so a premium of 49.99 gives 49. Text already in the
            // field, such as a value typed before a reload, is kept.
            paymentInput.setText(String.valueOf((int) purchase.getPremium()));
        }

        // Shows only the number of family members.
        familyView.setText(String.valueOf(purchase.getFamilyMembers().size()));

        // Set the location
        // With none saved, the text already in the field stays, as for the payment above.
        if (!TextUtils.isEmpty(purchase.getLocation())) {
            locationInput.setText(purchase.getLocation());
        }

        // Set up previously saved next of kin
        final NextOfKin nextOfKin = purchase.getNextOfKin();
        if (nextOfKin != null) {
            firstNameInput.setText(nextOfKin.getFirstName());
            lastNameInput.setText(nextOfKin.getLastName());
            ageInput.setText(String.valueOf(nextOfKin.getAge()));
            phoneInput.setText(nextOfKin.getPhoneNumber());
            // Compares each adapter item with the saved relationship using equals. If none
            // matches, the spinner keeps its current selection.
            for (int index = 0; index < relationshipAdapter.getCount(); index++) {
                CharSequence item = relationshipAdapter.getItem(index);
                if (item != null && item.equals(nextOfKin.getRelationship())) {
                    relationshipInput.setSelection(index);
                    break;
                }
            }
        }
    }

    @Override
    public void showLoadError(String message) {
        // A toast is used rather than a snackbar because the activity's back handling runs right
        // after and leaves the screen.
        showToast(message);
        getActivity().onBackPressed();
    }

    @Override
    public void showConfirmScreen(long policyId) {
        Intent confirmPolicy = new Intent(getContext(), ConfirmPolicyActivity.class);
        // The policy id is passed under the confirm activity's own key.
        confirmPolicy.putExtra(ConfirmPolicyActivity.POLICY_ID_KEY, policyId);
        startActivity(confirmPolicy);
        UIUtils.animateGoingForward(getActivity());
    }

    @Override
    public void showSaveError(String message) {
        showMessage(getString(R.string.error_unable_to_save_policy, message));
    }

    @Override
    public void showInsufficientFundsError(int totalCost) {
        showMessage(getString(R.string.summary_insufficient_funds,
                StringUtils.formatCurrency(totalCost, getResources())));
        // Focus moves to the payment field so the amount can be corrected.
        paymentInput.requestFocus();
    }

    @Override
    public void showLocationRequiredError() {
        // The error is set directly on the field, apart from the validation object's rules.
        locationInput.setError(getString(R.string.error_field_required));
    }

    @Override
    public void autoSetLocation(String suggestedLocation) {
        // Make sure location is empty
        if (locationInput.getText().length() == 0) {
            locationInput.setText(suggestedLocation);
        }
    }

    @Override
    public void showInvalidDateError() {
        showMessage(getString(R.string.error_invalid_phone_date));
    }

    @Override
    public boolean isInternetAvailable() {
        return NetworkUtil.isInternetAvailable(getContext());
    }

    @Override
    public Observable<Location> getDeviceLocation() {
        // The location comes as an Observable from the app component's location service, and the
        // caller subscribes to it.
        return getAppComponent().locationService().getCurrentLocation(getContext());
    }

    private void showMessage(String message) {
        // Relies on getView being non-null, so it works only while the fragment's view exists.
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG)
                .show();
    }

    private void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
