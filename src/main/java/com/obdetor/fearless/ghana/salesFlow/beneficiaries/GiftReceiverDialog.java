/*
 * Collects a gift receiver's first name, last name, phone number, age and gender in an alert
 * dialog, prefilled from a Customer when newInstance is given one. onCreateDialog inflates the
 * layout, binds the views with ButterKnife, registers validation rules and then fills the fields.
 * Both later steps use the bound views, so binding has to come first. When Save is pressed and
 * validation passes, a new Customer is built from the inputs. It is passed to the target
 * fragment's onActivityResult with RESULT_OK under ARG_USER, and then the dialog closes.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.common.collect.Range;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.Gender;
import com.obdetor.fearless.ghana.util.UIUtils;

public class GiftReceiverDialog extends DialogFragment {
    /**
     * The same key is used for the Customer in the arguments bundle and for the Customer in the
     * result Intent.
     */
    public static final String ARG_USER = "ARG_CUSTOMER_DETAILS";
    /**
     * Assigned only in the show listener, so it stays null until the dialog is on screen.
     */
    Button saveButton;
    @BindView(R.id.dialog_user_first_name)
    EditText firstNameInput;
    @BindView(R.id.dialog_user_last_name)
    EditText lastNameInput;
    @BindView(R.id.dialog_user_phone)
    EditText mobileView;
    @BindView(R.id.dialog_user_age)
    EditText ageInput;
    @BindView(R.id.dialog_user_male_radio)
    RadioButton maleView;
    @BindView(R.id.dialog_user_female_radio)
    RadioButton femaleView;

    /**
     * Created in addValidation, and the save handler checks it before building any result.
     */
    private AwesomeValidation mValidation;

    /**
     * The customer is stored as a Serializable, and onCreateDialog prefills the inputs only when
     * it reads back a non-null value.
     */
    public static GiftReceiverDialog newInstance(Customer customer) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_USER, customer);

        GiftReceiverDialog dialog = new GiftReceiverDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_gift_receiver, null);
        ButterKnife.bind(this, view);
        addValidation();

        // This is null when there are no arguments or no ARG_USER entry, and then the inputs keep
        // their layout defaults.
        final Customer customer = getArguments() != null && getArguments().containsKey(ARG_USER)
                ? (Customer) getArguments().getSerializable(ARG_USER)
                : null;
        if (customer != null) {
            restoreFrom(customer);
        }


        Dialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.gift_receiver_title)
                .setView(view)
                .setPositiveButton(R.string.label_save, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        // The save button is wired up after showing so that failed validation keeps the dialog open
        dialog.setOnShowListener(dialogInterface -> {
            // AlertDialog buttons exist only after show, so the positive button is fetched here
            // and its click handler replaced.
            saveButton = ((AlertDialog) dialogInterface).getButton(DialogInterface.BUTTON_POSITIVE);
            saveButton.setOnClickListener(v -> {
                // A failed check leaves the dialog open with the errors shown under the fields.
                if (!mValidation.validate()) return;

                // With no target fragment the dialog still hides the keyboard and dismisses, but
                // nothing receives a result.
                Fragment caller = getTargetFragment();
                if (caller != null) {
                    Customer userCustomer = new Customer();
                    userCustomer.setFirstName(firstNameInput.getText().toString());
                    userCustomer.setLastName(lastNameInput.getText().toString());
                    userCustomer.setPhoneNumber(mobileView.getText().toString());
                    // Validation has already required this text to lie in the 18 to 75 range
                    // before it is parsed here.
                    userCustomer.setAge(Integer.valueOf(ageInput.getText().toString()));
                    // Gender is M only when the male button is checked; in every other case,
                    // including neither button checked, it is F.
                    userCustomer.setGender(maleView.isChecked() ? Gender.M : Gender.F);
                    Intent data = new Intent();
                    data.putExtra(ARG_USER, userCustomer);
                    // The result is delivered by calling the target directly, using the request
                    // code given to setTargetFragment.
                    caller.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                }
                UIUtils.hideKeyboard(getContext(), view);
                dialogInterface.dismiss();
            });
        });

        return dialog;
    }

    /**
     * Copies a customer's values into the inputs; a gender other than M, including null, checks
     * the female button.
     */
    private void restoreFrom(Customer customer) {
        firstNameInput.setText(customer.getFirstName());
        lastNameInput.setText(customer.getLastName());
        mobileView.setText(customer.getPhoneNumber());

        if (Gender.M.equals(customer.getGender())) maleView.setChecked(true);
        else femaleView.setChecked(true);

        // An age of 0 leaves the field empty, so the user must type an age; 30 shows as "30".
        if (customer.getAge() == 0) ageInput.setText("");
        else ageInput.setText(String.valueOf(customer.getAge()));
    }

    /**
     * Registers rules that validate() checks all at once: non-empty first and last names, a phone
     * matching Customer.PHONE_NUMBER_FORMAT, and an age in the closed range 18 to 75.
     */
    private void addValidation() {
        mValidation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        // The UNDERLABEL style needs a context to show its error labels under the fields.
        mValidation.setContext(getContext());
        String fieldRequiredError = getString(R.string.error_field_required);
        mValidation.addValidation(firstNameInput, ".+", fieldRequiredError);
        mValidation.addValidation(lastNameInput, ".+", fieldRequiredError);
        mValidation.addValidation(mobileView, Customer.PHONE_NUMBER_FORMAT,
                getResources().getString(R.string.error_phone_number));
        // Range.closed includes both ends, so 18 and 75 pass while 17 and 76 fail.
        mValidation.addValidation(ageInput, Range.closed(18, 75),
                getResources().getString(R.string.error_user_age));
    }
}
