package com.obdetor.fearless.ghana.salesFlow.confirm;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.n;

import com.obdetor.fearless.ghana.R;

public class PolicyConfirmationDialog extends n {

    /**
     * Held only in this field and not in any saved state. A dialog without setOnClick ignores the
     * confirm button.
     */
    private OnClick onClick;

    /**
     * Returns a dialog with no callback, so setOnClick must follow.
     */
    public static PolicyConfirmationDialog newInstance() {
        return new PolicyConfirmationDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.support.v7.app.d_2.a_2 dialog = new android.support.v7.app.d_2.a_2(getContext());

        dialog.a(R.string.confirm_title)
                .b(android.R.string.cancel, null)
                .a(R.string.confirm_label, (dialog1, which) -> {
                    if (onClick != null) {
                        onClick.onConfirm();
                    }
                })
                .b(R.layout.dialog_confirm_policy);

        return dialog.b();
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
