/*
 * Confirmation dialog for deleting a policy, whose message differs for recoverable and permanent
 * deletion. newInstance stores the recoverable flag in the fragment arguments. onCreateDialog
 * reads that flag to hide the text that does not apply. The confirm button calls an
 * OnConfirmListener that the host sets.
 */
package com.obdetor.fearless.ghana.myCustomers.details;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;

/**
 * Dialog to confirm and delete policy
 */
public class PolicyDeleteDialog extends AppCompatDialogFragment {
    private static final String ARG_RECOVERABLE_KEY = "ARG_RECOVERABLE_KEY";

    private OnConfirmListener onConfirmListener;

    /**
     * Keeping the flag in arguments rather than a field means it survives when the system
     * recreates the fragment. The listener is not kept that way and must be set again.
     */
    public static PolicyDeleteDialog newInstance(boolean recoverable) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(ARG_RECOVERABLE_KEY, recoverable);

        PolicyDeleteDialog dialog = new PolicyDeleteDialog();
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // If the flag is absent, the dialog shows the permanent-deletion text.
        boolean recoverable = getArguments().getBoolean(ARG_RECOVERABLE_KEY, false);
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_policy, null);
        TextView permanentTextView = dialogView.findViewById(R.id.dialog_delete_policy_permanent_text_view);
        TextView recoverableTextView = dialogView.findViewById(R.id.dialog_delete_policy_recoverable_text_view);

        if (recoverable) {
            permanentTextView.setVisibility(View.GONE);
        } else {
            recoverableTextView.setVisibility(View.GONE);
        }

        return new AlertDialog.Builder(getContext())
                .setView(dialogView)
                .setTitle(R.string.delete_policy_dialog_title)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.confirm_label, (dialog, which) -> {
                    // With no listener set, confirming does nothing, though the dialog still
                    // closes.
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm();
                    }
                })
                .create();
    }

    public OnConfirmListener getOnConfirmListener() {
        return onConfirmListener;
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    interface OnConfirmListener {
        void onConfirm();
    }
}
