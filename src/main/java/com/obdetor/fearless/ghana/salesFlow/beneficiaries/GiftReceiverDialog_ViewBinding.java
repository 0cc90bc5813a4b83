/*
 * Links GiftReceiverDialog's six input fields to the views in an inflated layout and clears them
 * again. The constructor looks up each view by id and type, and unbind sets the fields back to
 * null exactly once.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class GiftReceiverDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind, and null here marks the bindings as cleared.
     */
    private GiftReceiverDialog target;

    public GiftReceiverDialog_ViewBinding(GiftReceiverDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is of another class,
        // and the quoted text names the field in that error.
        target.firstNameInput = Utils.findRequiredViewAsType(source, R.id.dialog_user_first_name, "field 'firstNameInput'", EditText.class);
        target.lastNameInput = Utils.findRequiredViewAsType(source, R.id.dialog_user_last_name, "field 'lastNameInput'", EditText.class);
        target.mobileView = Utils.findRequiredViewAsType(source, R.id.dialog_user_phone, "field 'mobileView'", EditText.class);
        target.ageInput = Utils.findRequiredViewAsType(source, R.id.dialog_user_age, "field 'ageInput'", EditText.class);
        target.maleView = Utils.findRequiredViewAsType(source, R.id.dialog_user_male_radio, "field 'maleView'", RadioButton.class);
        target.femaleView = Utils.findRequiredViewAsType(source, R.id.dialog_user_female_radio, "field 'femaleView'", RadioButton.class);
    }

    @Override
    public void unbind() {
        GiftReceiverDialog target = this.target;
        // A second unbind fails here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so any later unbind call hits
        // the check above.
        this.target = null;

        target.firstNameInput = null;
        target.lastNameInput = null;
        target.mobileView = null;
        target.ageInput = null;
        target.maleView = null;
        target.femaleView = null;
    }
}
