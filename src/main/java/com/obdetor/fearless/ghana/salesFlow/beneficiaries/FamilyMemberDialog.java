/*
 * Dialog for entering a family member's first name, last name and age. Validation requires both
 * names to be non-empty and the age to be between 1 and 75. When it passes, a new FamilyMember
 * built from the fields goes to the target fragment's onActivityResult as the MEMBER_RESULT extra.
 * The keyboard is then hidden and the dialog closes.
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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.common.collect.Range;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.util.UIUtils;

public class FamilyMemberDialog extends DialogFragment {
    public static final String MEMBER_RESULT = "MEMBER_RESULT";
    private AwesomeValidation mValidation;

    /**
     * Assigned when the dialog is shown; the Done action on the age field clicks it.
     */
    Button saveButton;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_family_member_details, null);
        final EditText firstName = view.findViewById(R.id.dialog_family_member_first_name);
        final EditText lastName = view.findViewById(R.id.dialog_family_member_last_name);
        final EditText age = view.findViewById(R.id.dialog_family_member_age);

        mValidation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        mValidation.setContext(getContext());
        mValidation.addValidation(firstName, ".+", getResources().getString(R.string.error_field_required));
        mValidation.addValidation(lastName, ".+", getResources().getString(R.string.error_field_required));
        // Range.closed includes both ends, so ages 1 and 75 pass while 0 and 76 fail.
        mValidation.addValidation(age, Range.closed(1, 75), getResources().getString(R.string.err_family_age));

        // OK starts with a null listener and is wired again in the show listener, so a failed
        // validation does not close the dialog.
        final Dialog dialog = new AlertDialog.Builder(getActivity(), getTheme())
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .setTitle(R.string.dialog_family_member_title)
                .setView(view).create();

        age.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveButton.callOnClick();
                return true;
            }
            return false;
        });

        dialog.setOnShowListener((d) -> {
            saveButton = ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE);
            saveButton.setOnClickListener((View v) -> {
                if (!mValidation.validate()) {
                    return;
                }

                Fragment target = getTargetFragment();
                if (target != null) {
                    final FamilyMember member = new FamilyMember();
                    member.setFirstName(firstName.getText().toString());
                    member.setLastName(lastName.getText().toString());
                    // Integer.valueOf is only reached after validation has passed.
                    member.setAge(Integer.valueOf(age.getText().toString()));

                    Intent intent = new Intent();
                    // putExtra compiles here only because FamilyMember is Parcelable or
                    // Serializable, and the receiver reads the member back under MEMBER_RESULT.
                    intent.putExtra(MEMBER_RESULT, member);
                    target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                }
                // The keyboard is hidden even when no target fragment received the member.
                UIUtils.hideKeyboard(getContext(), view);
                d.dismiss();
            });
        });

        return dialog;
    }
}
