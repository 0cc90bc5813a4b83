/*
 * Connects AccountDetailsFragment's annotated view fields to the views in an inflated layout, and
 * disconnects them again. The constructor looks up each id in the source view and assigns it to
 * the matching field. Each field description is used in the error raised when a required view is
 * missing or has the wrong type. unbind reverses this once, nulling every field; a second call
 * throws because the target reference has already been cleared.
 */
package com.obdetor.fearless.ghana.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdetor.fearless.ghana.R;

public class AccountDetailsFragment_ViewBinding implements Unbinder {
  private AccountDetailsFragment target;

  public AccountDetailsFragment_ViewBinding(AccountDetailsFragment target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.account_name_view, "field 'nameView'", TextView.class);
    target.usernameView = Utils.findRequiredViewAsType(source, R.id.account_username_view, "field 'usernameView'", TextView.class);
    target.policyNumberTokenView = Utils.findRequiredViewAsType(source, R.id.account_policy_number_view, "field 'policyNumberTokenView'", TextView.class);
    target.currentPasswordInput = Utils.findRequiredViewAsType(source, R.id.account_current_password_input, "field 'currentPasswordInput'", EditText.class);
    target.newPasswordInput = Utils.findRequiredViewAsType(source, R.id.account_new_password_input, "field 'newPasswordInput'", EditText.class);
    target.confirmationInput = Utils.findRequiredViewAsType(source, R.id.account_password_confirmation_input, "field 'confirmationInput'", EditText.class);
    // passwordContainer is declared as a plain View, so no type check is made for it.
    target.passwordContainer = Utils.findRequiredView(source, R.id.account_password_container, "field 'passwordContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.account_loading_progress, "field 'progressBar'", ProgressBar.class);
    target.updatePasswordBtn = Utils.findRequiredViewAsType(source, R.id.account_reset_password_btn, "field 'updatePasswordBtn'", Button.class);
  }

  @Override
  public void unbind() {
    AccountDetailsFragment target = this.target;
    // target is set to null on the first call, so a second call finds it null and throws instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.usernameView = null;
    target.policyNumberTokenView = null;
    target.currentPasswordInput = null;
    target.newPasswordInput = null;
    target.confirmationInput = null;
    target.passwordContainer = null;
    target.progressBar = null;
    target.updatePasswordBtn = null;
  }
}
