/*
 * Asks whether to delete a policy for good or keep it, and reports the answer through
 * OnConfirmListener.onConfirm. The delete button passes true and the save button passes false.
 * Closing the dialog any other way calls nothing. The layout has two explanatory texts, and this
 * dialog always shows the permanent-deletion one and hides the recoverable one.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obdetor.fearless.ghana.R;

/**
 * <h1>PolicyDeleteDialog</h1>
 * Creates a dialog that verifies if the user has confirmed deleting a policy completely or not
 */
public class PolicyDeleteDialog extends AppCompatDialogFragment {
    /**
     * This is a plain field and is not kept in the arguments, so it is null if the fragment is
     * recreated; both buttons then only close the dialog.
     */
    private OnConfirmListener onConfirmListener;

    public static PolicyDeleteDialog newInstance() {
        return new PolicyDeleteDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = LayoutInflater.from(getContext())
                .inflate(R.layout.dialog_delete_policy, null);
        TextView permanentTextView = view
                .findViewById(R.id.dialog_delete_policy_permanent_text_view);
        TextView recoverTextView = view
                .findViewById(R.id.dialog_delete_policy_recoverable_text_view);
        // Both visibilities are set here, so the layout's defaults do not decide which text
        // appears.
        permanentTextView.setVisibility(View.VISIBLE);
        recoverTextView.setVisibility(View.GONE);

        return new AlertDialog.Builder(getContext())
                .setView(view)
                .setTitle(R.string.delete_policy_dialog_title)
                .setNegativeButton(R.string.label_delete, (dialog, which) -> {
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm(true);
                    }
                })
                .setPositiveButton(R.string.label_save, (dialog, which ) -> {
                    if (onConfirmListener != null) {
                        onConfirmListener.onConfirm(false);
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

    /**
     * An argument of true means delete the policy, and false means save the changes.
     */
    interface OnConfirmListener {
        void onConfirm(boolean permanently);
    }
}
