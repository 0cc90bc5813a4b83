/*
 * Shows and edits the customer part of a purchase, and hands user actions to a
 * BeneficiariesContract.Presenter, which sends state back through the View callbacks. The
 * presenter delivers the Purchase through showPolicyDetails, which stores it and fills the form.
 * From then on, text watchers write edits straight into that purchase's Customer. The add-family,
 * gift-receiver and confirm-number dialogs report back through onActivityResult, keyed by request
 * code. The presenter must be set before onResume, because start, releaseResources and saveChanges
 * are called from onResume, onPause and onSaveInstanceState with no null check.
 */
package com.obdetor.fearless.ghana.salesFlow.beneficiaries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.google.common.collect.Range;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.followUp.FollowUpDetails;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.models.FamilyMember;
import com.obdetor.fearless.ghana.models.Gender;
import com.obdetor.fearless.ghana.models.Purchase;
import com.obdetor.fearless.ghana.product.ProductPackage;
import com.obdetor.fearless.ghana.salesFlow.SalesFlowBaseFragment;
import com.obdetor.fearless.ghana.salesFlow.TermsActivity;
import com.obdetor.fearless.ghana.salesFlow.TextWatcherAdapter;
import com.obdetor.fearless.ghana.salesFlow.verify.VerificationActivity;
import com.obdetor.fearless.ghana.training.objections.ObjectionsListActivity;
import com.obdetor.fearless.ghana.util.UIUtils;

public class UserDetailsFragment extends SalesFlowBaseFragment implements BeneficiariesContract.View, FamilyMembersAdapter.OnDeleteListener {
    /**
     * onActivityResult tells the dialogs apart by these request codes, so each code must stay
     * distinct.
     */
    private static final int CONFIRM_PHONE_NUMBER_DIALOG_REQUEST_CODE = 0;
    private static final int FAMILY_MEMBER_DIALOG_REQUEST_CODE = 1;
    private static final int GIFT_RECEIVER_DIALOG_REQUEST_CODE = 2;
    /**
     * Tags under which each dialog is shown in the fragment manager.
     */
    private static final String CONFIRM_PHONE_NUMBER_DIALOG_TAG = "CONFIRM_PHONE_NUMBER_DIALOG_TAG";
    private static final String FAMILY_MEMBER_DIALOG_TAG = "FAMILY_MEMBER_DIALOG_TAG";
    private static final String GIFT_RECEIVER_DIALOG_TAG = "GIFT_RECEIVER_DIALOG_TAG";
    @BindView(R.id.user_details_first_name)
    EditText firstNameInput;
    @BindView(R.id.user_details_last_name)
    EditText lastNameInput;
    @BindView(R.id.user_details_phone)
    EditText mobileView;
    @BindView(R.id.user_details_age)
    EditText ageView;
    @BindView(R.id.user_details_male_radio)
    RadioButton maleView;
    @BindView(R.id.user_details_female_radio)
    RadioButton femaleView;
    @BindView(R.id.user_details_add_family_btn)
    Button addFamilyButton;
    @BindView(R.id.user_details_submit_btn)
    Button submitBtn;
    @BindView(R.id.user_details_total)
    TextView totalView;
    @BindView(R.id.user_details_family_members_list)
    ListView familyListView;
    @BindView(R.id.user_details_no_family_view)
    View familyEmptyView;
    @BindView(R.id.user_details_btn_no)
    Button objectionButton;
    @BindView(R.id.user_details_add_to_leads)
    Button addToLeadsButton;
    @BindView(R.id.user_details_gift_receiver_btn)
    Button addGiftReceiverBtn;
    @BindView(R.id.user_details_gift_receiver_details)
    View giftReceiverDetailsContainer;
    /**
     * Renders the current gift receiver inside giftReceiverDetailsContainer, and routes its delete
     * and edit actions to the presenter and the dialog.
     */
    private GiftReceiverViewHolder viewHolder;

    /**
     * Assigned only through setPresenter and used without null checks.
     */
    private BeneficiariesContract.Presenter presenter;

    /**
     * Rules are added in wireUserFields and checked only when submit is pressed, so invalid input
     * is still copied into the customer while typing.
     */
    private AwesomeValidation mValidation;

    /**
     * Null until showPolicyDetails runs; every field watcher skips writing while this or its
     * customer is null.
     */
    private Purchase purchase;

    public UserDetailsFragment() { /*Required empty constructor*/}

    public static UserDetailsFragment newInstance() {
        return new UserDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_details, container, false);
        ButterKnife.bind(this, root);

        viewHolder = new GiftReceiverViewHolder(giftReceiverDetailsContainer);
        viewHolder.setActionListener(new GiftReceiverViewHolder.ActionListener() {
            @Override
            public void onDelete(Customer customer) {
                presenter.removeGiftReceiver();
            }

            @Override
            public void onEdit(Customer customer) {
                addOrEditGiftReceiver();
            }
        });

        // Starts with the add button shown and the details panel hidden, until showPolicyDetails
        // supplies the real receiver.
        showGiftReceiver(null);
        addGiftReceiverBtn.setOnClickListener(v -> addOrEditGiftReceiver());

        mValidation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        mValidation.setContext(getContext());

        // Must run after mValidation is created, because it registers the field rules on it.
        wireUserFields();

        addFamilyButton.setOnClickListener(v -> {
            FamilyMemberDialog familyMemberDialog = new FamilyMemberDialog();
            familyMemberDialog.setTargetFragment(UserDetailsFragment.this, FAMILY_MEMBER_DIALOG_REQUEST_CODE);
            familyMemberDialog.show(getFragmentManager(), FAMILY_MEMBER_DIALOG_TAG);
        });

        // The ListView shows familyEmptyView in place of the list whenever the adapter has no
        // rows.
        familyListView.setEmptyView(familyEmptyView);

        // Only when every rule passes does it hide the keyboard and ask the presenter to confirm
        // the number; the presenter can then open the dialog through showPhoneConfirmationScreen.
        submitBtn.setOnClickListener(v -> {
            if (mValidation.validate()) {
                UIUtils.hideKeyboard(getContext(), getView());
                presenter.onConfirmNumber();
            }
        });

        objectionButton.setOnClickListener(v -> startActivity(new Intent(getContext(), ObjectionsListActivity.class)));
        addToLeadsButton.setOnClickListener(v -> addFollowUpEntry(getDefaultEntryDetails()));

        // Turning off long-click on the phone field removes the long-press text menu.
        mobileView.setLongClickable(false);

        return root;
    }

    private void addOrEditGiftReceiver() {
        // Passes the current receiver so the dialog opens prefilled for editing, or null to add
        // one when none is set or no purchase is loaded yet.
        GiftReceiverDialog dialog = GiftReceiverDialog.newInstance(purchase == null ? null : purchase.getGiftReceiver());
        dialog.setTargetFragment(this, GIFT_RECEIVER_DIALOG_REQUEST_CODE);
        dialog.show(getFragmentManager(), GIFT_RECEIVER_DIALOG_TAG);
    }

    /**
     * Shows either the add button (null receiver) or the bound details panel, never both.
     */
    private void showGiftReceiver(Customer giftReceiver) {
        if (giftReceiver == null) {
            addGiftReceiverBtn.setVisibility(View.VISIBLE);
            giftReceiverDetailsContainer.setVisibility(View.GONE);
        } else {
            addGiftReceiverBtn.setVisibility(View.GONE);
            giftReceiverDetailsContainer.setVisibility(View.VISIBLE);
            viewHolder.onBind(giftReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and pairs with releaseResources in onPause.
        presenter.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.releaseResources();
    }

    /**
     * showPolicyDetails assigns purchase before updateUser calls setText, so these watchers fire
     * then and write the same values back into the customer.
     */
    private void wireUserFields() {
        firstNameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (purchase != null && purchase.getCustomer() != null) {
                    purchase.getCustomer().setFirstName(editable.toString());
                }
            }
        });
        lastNameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (purchase != null && purchase.getCustomer() != null) {
                    purchase.getCustomer().setLastName(editable.toString());
                }
            }
        });
        // ".+" needs at least one character, so a field that holds only spaces still passes.
        mValidation.addValidation(firstNameInput, ".+", getResources().getString(R.string.error_field_required));
        mValidation.addValidation(lastNameInput, ".+", getResources().getString(R.string.error_field_required));
        mobileView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                // Only a complete number that matches PHONE_NUMBER_FORMAT is copied, so a partly
                // typed number leaves the customer's previous number in place.
                if (s.matches(Customer.PHONE_NUMBER_FORMAT)) {
                    if (purchase != null && purchase.getCustomer() != null) {
                        purchase.getCustomer().setPhoneNumber(s);
                    }
                }
            }
        });
        mValidation.addValidation(mobileView, Customer.PHONE_NUMBER_FORMAT, getResources().getString(R.string.error_phone_number));
        ageView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or non-numeric text throws NumberFormatException and the previous age is
                // kept. A number out of range, such as 90, is still stored and only fails later at
                // validate.
                try {
                    Integer age = Integer.valueOf(editable.toString());
                    if (purchase != null && purchase.getCustomer() != null) {
                        purchase.getCustomer().setAge(age);
                    }
                } catch (NumberFormatException e) { /*Ignored*/ }
            }
        });
        // Closed range, inclusive at both ends: 18 and 75 pass, 17 and 76 fail.
        mValidation.addValidation(ageView, Range.closed(18, 75), getResources().getString(R.string.error_user_age));

        // Only the male button has a listener: checked gives M, and unchecked, as happens when
        // female is picked, gives F.
        maleView.setOnCheckedChangeListener((compoundButton, newState) -> {
            if (purchase != null && purchase.getCustomer() != null) {
                purchase.getCustomer().setGender(newState ? Gender.M : Gender.F);
            }
        });
    }

    /**
     * Copies the customer into the form. Any gender other than M, including null, checks the
     * female button.
     */
    private void updateUser(Customer customer) {
        firstNameInput.setText(customer.getFirstName());
        lastNameInput.setText(customer.getLastName());
        mobileView.setText(customer.getPhoneNumber());
        if (Gender.M.equals(customer.getGender())) {
            maleView.setChecked(true);
        } else {
            femaleView.setChecked(true);
        }

        // An age of 0 counts as unset and shows an empty field. Its watcher then hits
        // NumberFormatException and leaves the age at 0.
        if (customer.getAge() == 0) {
            ageView.setText("");
        } else {
            ageView.setText(String.valueOf(customer.getAge()));
        }
    }

    @Override
    protected FollowUpDetails getDefaultEntryDetails() {
        FollowUpDetails entryDetails = super.getDefaultEntryDetails();
        if (purchase != null && purchase.getCustomer() != null) {
            entryDetails.setName(purchase.getCustomer().getName());
            entryDetails.setPhoneNumber(purchase.getCustomer().getPhoneNumber());
        }

        return entryDetails;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the presenter persist the in-memory purchase edits whenever the fragment state is
        // saved.
        presenter.saveChanges();
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on, so a cancelled dialog changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CONFIRM_PHONE_NUMBER_DIALOG_REQUEST_CODE:
                    String phoneNumber = (String) data.getSerializableExtra(ConfirmNumberDialog.ARG_PHONE_NUMBER);
                    presenter.proceed(phoneNumber);

                    break;
                case FAMILY_MEMBER_DIALOG_REQUEST_CODE:
                    FamilyMember member = (FamilyMember) data.getSerializableExtra(FamilyMemberDialog.MEMBER_RESULT);
                    // A missing member or receiver extra is ignored rather than passed to the
                    // presenter.
                    if (member != null) {
                        presenter.addFamilyMember(member);
                    }

                    break;
                case GIFT_RECEIVER_DIALOG_REQUEST_CODE:
                    Customer receiver = (Customer) data.getSerializableExtra(GiftReceiverDialog.ARG_USER);
                    if (receiver != null) {
                        presenter.addGiftReceiver(receiver);
                    }

                    break;
            }
        }
    }

    @Override
    public void delete(FamilyMember member) {
        presenter.removeFamilyMember(member);
    }

    private void showMessage(String message) {
        Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void setPresenter(BeneficiariesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showPolicyDetails(final Purchase purchase, boolean canAddFamilyMember) {
        this.purchase = purchase;

        double price = purchase.getPremium();
        totalView.setText(getString(R.string.currency_value, price));

        ProductPackage packageDetails = purchase.getPackageDetails();
        if (packageDetails != null) {
            // The duration is both the plural quantity and the format argument. For example, a
            // duration of 3 picks the plural form for 3 and inserts 3 into the title along with
            // the package price.
            String duration = getResources().getQuantityString(R.plurals.month_duration,
                    packageDetails.getDuration(), packageDetails.getDuration());
            String packagePrice = getString(R.string.currency_value, packageDetails.getPrice());
            getActivity().setTitle(getString(R.string.flow_user_details_title, duration, packagePrice));
        }
        updateUser(purchase.getCustomer());

        // A new adapter is built over the purchase's family list on each call, so the list always
        // shows the current purchase.
        FamilyMembersAdapter familyMembersAdapter = new FamilyMembersAdapter(getContext(), purchase.getFamilyMembers());
        familyMembersAdapter.setOnDelete(this);

        familyListView.setAdapter(familyMembersAdapter);

        // The presenter decides whether another family member may be added.
        addFamilyButton.setEnabled(canAddFamilyMember);

        showGiftReceiver(purchase.getGiftReceiver());
    }

    @Override
    public void showPhoneConfirmationScreen(Customer customer) {
        ConfirmNumberDialog dialog = ConfirmNumberDialog.newInstance();
        dialog.setTargetFragment(UserDetailsFragment.this, CONFIRM_PHONE_NUMBER_DIALOG_REQUEST_CODE);
        dialog.show(getActivity().getSupportFragmentManager(), CONFIRM_PHONE_NUMBER_DIALOG_TAG);
    }

    @Override
    public void showSaveError(String error) {
        showMessage(getString(R.string.error_unable_to_save_policy, error));
    }

    @Override
    public void showNextScreen(Purchase purchase) {
        Intent intent;
        // A verified purchase goes to the terms screen and an unverified one to verification; each
        // is passed the purchase id under its own key.
        if (purchase.isVerified()) {
            intent = new Intent(getContext(), TermsActivity.class);
            intent.putExtra(TermsActivity.PURCHASE_ID, purchase.getId());
        } else {
            intent = new Intent(getContext(), VerificationActivity.class);
            intent.putExtra(VerificationActivity.VERIFICATION_ID_KEY, purchase.getId());
        }
        startActivity(intent);
        UIUtils.animateGoingForward(getActivity());
    }

    @Override
    public void showLoadError(String error) {
        UIUtils.showMessageIfNull(null, getContext());
        getActivity().onBackPressed();
    }

    @Override
    public void showPhoneNumberMismatch(String newNumber) {
        showMessage(getResources().getString(R.string.error_phone_number_mismatch));
        // Moves focus back to the phone field so the number can be corrected.
        mobileView.requestFocus();
    }

    @Override
    public void showInvalidGiftReceiver() {
        showMessage(getString(R.string.gift_receiver_invalid_error));
    }
}
