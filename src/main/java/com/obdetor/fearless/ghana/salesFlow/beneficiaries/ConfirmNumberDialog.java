/*
 * Dialog that asks the user to type the customer's phone number again. The input is checked
 * against Customer.PHONE_NUMBER_FORMAT. A valid confirm sends the raw text to the target
 * fragment's onActivityResult with RESULT_OK and closes the dialog. An invalid entry leaves the
 * dialog open with the error shown.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.Customer;

public class ConfirmNumberDialog extends DialogFragment {
    public static final String ARG_PHONE_NUMBER = "ARG_PHONE_NUMBER";

    private Button confirmButton;

    public ConfirmNumberDialog() {
        super();
    }

    public static ConfirmNumberDialog newInstance() {
        return new ConfirmNumberDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm_number, null);
        // The positive button starts with a null listener and gets a new one in the show listener,
        // because builder buttons close the dialog on every click, even when validation fails.
        final AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(R.string.dialog_phone_confirm_title)
                .setView(view)
                .setPositiveButton(R.string.confirm_label, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        final AwesomeValidation validation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validation.setContext(getContext());
        final EditText numberInput = view.findViewById(R.id.confirm_dialog_phone_input);
        // Turning off long-click removes the long-press text menu on the input.
        numberInput.setLongClickable(false);
        validation.addValidation(numberInput, Customer.PHONE_NUMBER_FORMAT, getResources().getString(R.string.error_phone_number));
        numberInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Pressing Done on the keyboard runs the same validated confirm path;
                // confirmButton has been assigned by the time the dialog is shown.
                confirmButton.callOnClick();
                return true;
            }
            return false;
        });

        dialog.setOnShowListener((di) -> {
            // The button is fetched here, after the dialog has been shown, and its click listener
            // is replaced at this point.
            confirmButton = ((AlertDialog) di).getButton(DialogInterface.BUTTON_POSITIVE);
            confirmButton.setOnClickListener((v) -> {
                if (!validation.validate()) {
                    return;
                }

                // Without a target fragment, the typed number is dropped and the dialog just
                // closes.
                if (getTargetFragment() != null) {
                    final Intent result = new Intent();
                    result.putExtra(ARG_PHONE_NUMBER, numberInput.getText().toString());
                    getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, result);
                }
                di.dismiss();
            });
        });

        return dialog;
    }
}
