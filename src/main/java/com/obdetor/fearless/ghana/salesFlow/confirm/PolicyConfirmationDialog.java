/*
 * Confirmation dialog with a custom layout body, a cancel button that only dismisses, and a
 * confirm button that runs the OnClick callback when one is set. The callback is a plain field and
 * is not saved with the fragment, so the host has to set it again after the fragment is recreated;
 * with no callback, confirm just closes the dialog.
 */
package com.obdetor.fearless.ghana.salesFlow.confirm;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.obdetor.fearless.ghana.R;

public class PolicyConfirmationDialog extends AppCompatDialogFragment {

    private OnClick onClick;

    public static PolicyConfirmationDialog newInstance() {
        return new PolicyConfirmationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());

        dialog.setTitle(R.string.confirm_title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.confirm_label, (dialogInterface, which) -> {
                    if (onClick != null) {
                        onClick.onConfirm();
                    }
                })
                .setView(R.layout.dialog_confirm_policy);

        return dialog.create();
    }

    public OnClick getOnClick() {
        return onClick;
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    interface OnClick {
        void onConfirm();
    }

}
