/*
 * Edits an existing follow-up or creates a new one. With an id argument, the record comes from
 * FollowUpDetailsViewModel, and Save stays disabled until it arrives. Otherwise the passed model,
 * or a new empty one, is edited directly. Listeners copy every edit into followUpDetails, so that
 * object holds the form state, and Save validates the name, phone and location before passing it
 * to repository.save. The fragment itself observes the save: onNext closes the screen with
 * RESULT_OK, and onError shows a snackbar. The due date is picked in DatePickerDialog with this
 * fragment as target and comes back through onActivityResult, and the location field is filled
 * from the current location when it is empty.
 */
package com.obdetor.fearless.ghana.followUp;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.obdetor.fearless.ghana.AppComponent;
import com.obdetor.fearless.ghana.Injector;
import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.location.LocationService;
import com.obdetor.fearless.ghana.models.Customer;
import com.obdetor.fearless.ghana.salesFlow.TextWatcherAdapter;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.UIUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class FollowUpDetailsEditFragment extends Fragment
    implements Observer<Long> {
    private static final String ARG_FOLLOW_UP_ID = "ARG_FOLLOW_UP_ID";
    private static final String ARG_FOLLOW_UP_MODEL = "ARG_FOLLOW_UP_MODEL";
    /**
     * Fragment-manager tag for the date dialog.
     */
    private static final String TAG_DATE_DIALOG = "TAG_DATE_DIALOG";

    @BindView(R.id.follow_up_name_input) EditText nameInput;
    @BindView(R.id.follow_up_phone_input) EditText phoneInput;
    @BindView(R.id.follow_up_comment_input) EditText commentInput;
    @BindView(R.id.follow_up_date_btn) Button dueDateButton;
    @BindView(R.id.follow_up_personal_radio) RadioButton personalRadio;
    @BindView(R.id.follow_up_call_center_radio) RadioButton callCenterRadio;
    @BindView(R.id.follow_up_save_button) Button saveButton;
    @BindView(R.id.follow_up_cancel_btn) Button cancelButton;
    @BindView(R.id.follow_up_location_input) EditText locationInput;

    private final Logger logger = new Logger(getClass());
    /**
     * The object the inputs write into. It is null while a record is still loading by id, or if
     * none was found, and every listener checks for that.
     */
    private FollowUpDetails followUpDetails;
    /**
     * Built in wireUpInputs and checked by the Save button.
     */
    private AwesomeValidation validation;
    private FollowUpRepository repository;

    public static FollowUpDetailsEditFragment newInstance(long followUpId) {
        Bundle args = new Bundle();
        args.putLong(ARG_FOLLOW_UP_ID, followUpId);

        FollowUpDetailsEditFragment fragment = new FollowUpDetailsEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static FollowUpDetailsEditFragment newInstance(FollowUpDetails details) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_FOLLOW_UP_MODEL, details);

        FollowUpDetailsEditFragment fragment = new FollowUpDetailsEditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_up_edit, container, false);
        ButterKnife.bind(this, view);
        // Runs before followUpDetails is set, which the null checks in the listeners cover. Once
        // the object is set, updateUI's setText calls run these watchers, which write the same
        // values back.
        wireUpInputs();

        AppComponent component = Injector.getAppComponent(getContext());
        this.repository = component.followUpRepository();
        // The lookup is asynchronous and fills the field only if it is still empty when a result
        // arrives.
        autofillLocation(component.locationService());

        if (getArguments().containsKey(ARG_FOLLOW_UP_ID)) {
            saveButton.setEnabled(false);

            FollowUpDetailsViewModel viewModel = ViewModelProviders.of(this)
                .get(FollowUpDetailsViewModel.class);
            viewModel.setRepository(repository);

            long id = getArguments().getLong(ARG_FOLLOW_UP_ID);
            // The view model survives configuration changes, so the id is set only when it
            // differs, and a load already in progress is not restarted.
            Long current = viewModel.getCurrentId().getValue();
            if (current == null || current != id) {
                viewModel.setCurrentId(id);
            }

            // Each emission replaces followUpDetails and rewrites every input from it.
            viewModel.getCurrent().observe(this, details -> {
                followUpDetails = details;
                if (followUpDetails == null) {
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setEnabled(true);
                    updateUI(followUpDetails);
                }
            });
        } else {
            followUpDetails = (FollowUpDetails)getArguments().get(ARG_FOLLOW_UP_MODEL);
            if (followUpDetails == null) { followUpDetails = new FollowUpDetails(); }
            updateUI(followUpDetails);
        }

        dueDateButton.setOnClickListener(v -> {
            if (followUpDetails != null) {
                // updateUI has already replaced a null due date with the current time, so the
                // dialog opens on a real date.
                DatePickerDialog dialog = DatePickerDialog.newInstance(followUpDetails.getDueOn());
                // Request code 0 is the value that onActivityResult checks for.
                dialog.setTargetFragment(this, 0);
                dialog.show(getActivity().getSupportFragmentManager(), TAG_DATE_DIALOG);
            }
        });

        saveButton.setOnClickListener(v -> {
            if (validation.validate()) {
                UIUtils.hideKeyboard(getContext(), getView());
                // Disabled to block a second save, and re-enabled in onNext or onError.
                saveButton.setEnabled(false);
                // The result arrives in this fragment's onNext or onError.
                UIUtils.runInBackground(repository.save(followUpDetails)).subscribe(this);
            }
        });

        cancelButton.setOnClickListener(v -> getActivity().onBackPressed());

        return  view;
    }

    private void autofillLocation(LocationService locationService) {
        // Work runs on the io scheduler and results arrive on the main thread. isAdded skips a
        // fragment that has already been removed, a non-empty field is left untouched, and errors
        // are only logged.
        locationService.getCurrentLocation(getContext())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(location -> {
                if (isAdded() && locationInput.getText().length() == 0) {
                    locationInput.setText(location.getName());
                }
            }, e -> {
                logger.debug("Unable to load location", e);
            });
    }

    /**
     * A null due date is replaced with the current time here, so the button and the date dialog
     * always have a value to show.
     */
    private void updateUI(FollowUpDetails followUpDetails) {
        nameInput.setText(followUpDetails.getName());
        phoneInput.setText(followUpDetails.getPhoneNumber());

        if (followUpDetails.isPersonal()) {
            personalRadio.setChecked(true);
        } else {
            callCenterRadio.setChecked(true);
        }

        if (followUpDetails.getDueOn() == null) {
            followUpDetails.setDueOn(new Date());
        }
        dueDateButton.setText(getString(R.string.date_time_format, followUpDetails.getDueOn()));
        commentInput.setText(followUpDetails.getComment());
        locationInput.setText(followUpDetails.getLocation());
    }

    private void wireUpInputs() {
        validation = new AwesomeValidation(ValidationStyle.UNDERLABEL);
        validation.setContext(getContext());
        String fieldRequiredMsg = getString(R.string.error_field_required);

        nameInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void afterTextChanged(Editable s) {
                if (followUpDetails != null) {
                    followUpDetails.setName(s.toString());
                }
            }
        });
        // ".+" needs at least one character, so a value made only of spaces still passes.
        validation.addValidation(nameInput, ".+", fieldRequiredMsg);

        phoneInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void afterTextChanged(Editable s) {
                if (followUpDetails != null) {
                    followUpDetails.setPhoneNumber(s.toString());
                }
            }
        });
        // Leading 0 or +233, then 2 or 5, then eight more digits
        String phoneError = getString(R.string.error_phone_number);
        validation.addValidation(phoneInput, Customer.PHONE_NUMBER_FORMAT, phoneError);

        // Only this radio is listened to, so choosing call centre works through this one becoming
        // unchecked.
        personalRadio.setOnCheckedChangeListener((button, checked) -> {
            if (followUpDetails != null) {
                followUpDetails.setPersonal(checked);
            }
        });

        // Copies the whole text after each change; the comment field has no validation.
        commentInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (followUpDetails != null) {
                    followUpDetails.setComment(s.toString());
                }
            }
        });

        validation.addValidation(locationInput, ".+", fieldRequiredMsg);
        locationInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (followUpDetails != null) {
                    followUpDetails.setLocation(s.toString());
                }
            }
        });
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the date dialog's request code 0 is handled, and its Date is read from the ARG_DATE
        // extra.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (followUpDetails != null) {
                followUpDetails.setDueOn((Date)data.getSerializableExtra(DatePickerDialog.ARG_DATE));
                dueDateButton.setText(getString(R.string.date_time_format, followUpDetails.getDueOn()));
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Long aLong) {
        // Success closes the screen and reports RESULT_OK to the caller. A save that ends after
        // the fragment is gone is kept, with no screen left to close.
        if (!isAdded()) return;
        saveButton.setEnabled(true);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
        UIUtils.animateGoingBack(getActivity());
    }

    @Override
    public void onError(Throwable e) {
        // Re-enables Save so the user can retry, and does nothing if the fragment is detached.
        if (!isAdded()) return;
        String error = getString(R.string.follow_up_save_error);
        logger.debug(error, e);
        saveButton.setEnabled(true);
        Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onComplete() {
    }
}
