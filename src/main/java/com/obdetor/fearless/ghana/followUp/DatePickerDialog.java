/*
 * Shows a dialog with separate date and time text fields, pre-filled from the ARG_DATE argument
 * or, when that is null, from the current moment. Checking one of the three radio buttons
 * overwrites both fields with a date from DateCalculator.addDays for 1, 3 or 7 days. After the
 * dialog is shown, the OK button's click handler is replaced so that it first runs processInputs.
 * That method parses the two fields as one "yyyy-MM-dd HH:mm" string and passes the Date to the
 * target fragment's onActivityResult under ARG_DATE. The dialog closes only when that succeeds.
 * onDateSet reports a date to the same target in the same shape.
 */
package com.obdetor.fearless.ghana.followUp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdetor.fearless.ghana.R;
import com.obdetor.fearless.ghana.salesFlow.TextWatcherAdapter;
import com.obdetor.fearless.ghana.util.DateCalculator;
import com.obdetor.fearless.ghana.util.Logger;
import com.obdetor.fearless.ghana.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DatePickerDialog extends DialogFragment
    implements android.app.DatePickerDialog.OnDateSetListener {
    /**
     * Key for the Date in both the arguments bundle and the result Intent, so the receiver reads
     * the result with this same constant.
     */
    public static final String ARG_DATE = "ARG_DATE";

    @BindView(R.id.dialog_date_radio_1_day) RadioButton radio1Day;
    @BindView(R.id.dialog_date_radio_3_days) RadioButton radio3Days;
    @BindView(R.id.dialog_date_radio_1_week) RadioButton radio1Week;
    @BindView(R.id.dialog_date_input) EditText dateInput;
    @BindView(R.id.dialog_date_time_input) EditText timeInput;

    private final Logger logger = new Logger(getClass());
    /**
     * The single space in this pattern lets updateDate split a formatted value into its date and
     * time parts, and processInputs joins the two fields back together with one space.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
    /**
     * Assigned only inside the show listener, so it stays null until the dialog has been shown.
     */
    private Button saveButton;

    public DatePickerDialog() {
        // Required empty public constructor
    }

    /**
     * The date may be null, and onCreateDialog then starts from the current time.
     */
    public static DatePickerDialog newInstance(Date date) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATE, date);

        DatePickerDialog fragment = new DatePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_date_time, null);
        ButterKnife.bind(this, view);

        // Expects the arguments bundle that newInstance sets, because getArguments() is not
        // checked for null.
        Date targetDate = (Date) getArguments().get(ARG_DATE);
        if (targetDate == null) { targetDate = new Date(); }
        updateDate(targetDate);

        // Unchecking also fires these listeners, so each one acts only on the checked state.
        radio1Day.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                addDays(1);
            }
        });
        radio3Days.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                addDays(3);
            }
        });
        radio1Week.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                addDays(7);
            }
        });

        // Clears a validation error as soon as the user edits the field.
        timeInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void afterTextChanged(Editable s) {
                timeInput.setError(null);
            }
        });
        dateInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void afterTextChanged(Editable s) {
                dateInput.setError(null);
            }
        });

        // Done on the time field's keyboard clicks the OK button, so it goes through the same
        // validation as a tap.
        timeInput.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                saveButton.performClick();
                return true;
            }
            return false;
        });

        AlertDialog alert = new AlertDialog.Builder(getContext(), getTheme())
            .setView(view)
            .setTitle(R.string.follow_up_date_prompt)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel, null)
            .create();

        // Take over the positive button so the dialog only closes on valid input
        alert.setOnShowListener(dialog -> {
            // The button exists only once the dialog is shown, which is why it is fetched here and
            // not at build time.
            saveButton = ((AlertDialog)dialog).getButton(Dialog.BUTTON_POSITIVE);
            saveButton.setOnClickListener(button -> {
                if (processInputs()) {
                    dialog.dismiss();
                }
            });
        });

        return alert;
    }

    /**
     * Returns true only when both fields are non-blank and parse. It checks the date field first
     * and stops at the first empty field, so only one error shows at a time. On a parse failure
     * both fields are flagged, because a single pattern cannot tell which part was wrong.
     */
    private boolean processInputs() {
        String dateStr = dateInput.getText().toString();
        String timeStr = timeInput.getText().toString();

        if (StringUtils.isEmptyOrWhitespace(dateStr)) {
            dateInput.setError(getString(R.string.follow_up_error_invalid_date));
            dateInput.requestFocus();
            return false;
        } else {
            dateInput.setError(null);
        }

        if (StringUtils.isEmptyOrWhitespace(timeStr)) {
            timeInput.setError(getString(R.string.follow_up_error_invalid_time));
            timeInput.requestFocus();
            return false;
        } else {
            timeInput.setError(null);
        }

        try {
            // Parsing is strict, so out-of-range values such as month 13 fail instead of rolling
            // over. Text after the minutes is ignored.
            dateFormat.setLenient(false);
            Date date = dateFormat.parse(dateStr + " " + timeStr);
            // With no target fragment the result is dropped, but true is still returned and the
            // dialog closes.
            if (getTargetFragment() != null) {
                Intent i = new Intent();
                i.putExtra(ARG_DATE, date);
                getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
            }
            return true;
        } catch (ParseException e) {
            logger.debug("Invalid date " + dateStr + " " + timeStr);
            dateInput.setError(getString(R.string.follow_up_error_invalid_date));
            timeInput.setError(getString(R.string.follow_up_error_invalid_time));
            dateInput.requestFocus();
            return false;
        }
    }

    /**
     * Replaces both the date and the time fields with the calculated value.
     */
    private void addDays(int days) {
        updateDate(new DateCalculator().addDays(days).getTime());
    }

    private void updateDate(Date date) {
        String dateTimeStr = dateFormat.format(date);
        // parts[0] is the date part and parts[1] is the "HH:mm" part, as produced by the pattern's
        // single space.
        String[] parts = dateTimeStr.split(" ");
        dateInput.setText(parts[0]);
        timeInput.setText(parts[1]);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Only year, month and day are set, on a Calendar that holds the current moment, so the
        // time of day is the current time. The month is zero-based, as Calendar expects.
        Fragment fragment = getTargetFragment();
        if (fragment != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            Intent i = new Intent();
            i.putExtra(ARG_DATE, calendar.getTime());
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        }
    }
}
